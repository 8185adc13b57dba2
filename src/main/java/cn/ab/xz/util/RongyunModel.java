/*
 * Manages the IM connection through RongManager. It picks the token for this host app from the
 * session's stored token list, connects, and can fetch a new token list from the server. The
 * static connected flag is set by RongyunConnectCallback on success and cleared by logout, and it
 * stops connectWithToken from starting another connect. Token fetch and connect chain through
 * RongyunTokenCallback, which stores the list before it calls connectWithToken.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.user.bean.RongyunToken;
import com.jalvorix.zchat.entity.ZChatRongyunTokenInfo;
import com.jalvorix.zchat.rong.RongManager;

import java.util.List;

public class RongyunModel {
    /**
     * Package-visible so that RongyunConnectCallback can set it.
     */
    static boolean connected;

    public static void connectRongyun() {
        String token = findValidToken();
        // With no usable token, a connect is started with what is stored and a fresh list is
        // fetched as well. The fetch's callback calls connectWithToken again, which does nothing
        // if the first connect already succeeded.
        if (token == null || token.isEmpty()) {
            LogUtil.debug("ZChatRongyunModelTag", "getRongyunTokenAndConnectTmp==" + "111");
            connectWithToken(true);
            fetchTokenDirectly(true);
        } else {
            LogUtil.debug("ZChatRongyunModelTag", "getRongyunTokenAndConnectTmp==" + "333");
            connectWithToken(true);
        }
    }

    static void sendConnectBroadcast() {
        Intent intent = new Intent("com.jalvorix.rongyun.connect");
        ZChatGlobals.context.sendBroadcast(intent);
    }

    public static void logout() {
        connected = false;
        RongManager.logout();
    }

    /**
     * Parses the stored JSON list and returns the rytoken of the first entry whose appid passes
     * AccountIdentifier.isHostApp. With an empty stored string, no matching entry, or a parse
     * error, the initial value is returned unchanged.
     */
    private static String findValidToken() {
        String token = "N/A";
        String tokenListJson = UserSession.getRongyunToken(ZChatGlobals.context);
        if (!TextUtils.isEmpty(tokenListJson)) {
            try {
                List<RongyunToken> tokens = JsonHelper.parseArray(tokenListJson, RongyunToken.class);
                for (RongyunToken rongyunToken : tokens) {
                    if (AccountIdentifier.isHostApp(rongyunToken.getAppid())) {
                        token = rongyunToken.getRytoken();
                        break;
                    }
                }
            } catch (Exception e) {
                LogUtil.error("ZChatRongyunModelTag", "融云 token 解析错误");
            }
        }
        return token;
    }

    /**
     * Runs only when the session holds a login token, which is sent with a version header. The
     * reconnect flag passes to RongyunTokenCallback and then to the connect callback that it
     * creates.
     */
    static void fetchTokenDirectly(boolean reconnect) {
        LogUtil.debug("ZChatRongyunModelTag", "directGetRongyunToken==" + reconnect);
        String tokenStr = UserSession.getTokenStr(ZChatGlobals.context);
        if (tokenStr != null && !tokenStr.isEmpty()) {
            LogUtil.debug("ZChatRongyunModelTag", "directGetRongyunToken  GETTTT==" + reconnect);
            // No UI callback is given, because the reply is used only to refresh the stored tokens
            // and connect.
            RongyunTokenCallback callback = new RongyunTokenCallback(null, reconnect);
            InputBean bean = new InputBean();
            bean.addHeader("Accept-Version", ApiUrls.Endpoints.getCustomerMimeType());
            bean.addHeader("Token", UserSession.getTokenStr(ZChatGlobals.context));
            HttpClient.requestWithHeaders(ApiUrls.Endpoints.getRongyunTokenUrl(), bean, ZChatRongyunTokenInfo.class,
                    callback);
        }

    }

    static void connectWithToken(boolean reconnect) {
        // Skips connecting once a connect has succeeded and logout has not yet run.
        if (!connected) {
            String token = findValidToken();
            // the token itself is a credential and is not written to the log
            LogUtil.info("ZChatRongyunModelTag", "rongyuntoken: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
            RongManager.connect(ZChatGlobals.context.getApplicationContext(), token, new RongyunConnectCallback(
                    reconnect));

        }
    }
}
