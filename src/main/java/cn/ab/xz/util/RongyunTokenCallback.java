/*
 * Handles the token list fetched by RongyunModel.fetchTokenDirectly. It saves the list to the
 * session as JSON, starts a connect that reads it back, and then forwards the reply.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatRongyunTokenInfo;

final class RongyunTokenCallback extends DelegatingCallback {
    final boolean reconnect;

    RongyunTokenCallback(SuccessCallback uiCallback, boolean reconnect) {
        super(uiCallback);
        this.reconnect = reconnect;
    }

    public void handleTokenInfo(ZChatRongyunTokenInfo info) {
        // If the list is absent, the previously stored tokens remain and the connect uses them.
        if (info.getRefreshTokenInfo().getRytokenlist() != null) {
            UserSession.setRongyunToken(ZChatGlobals.context,
                    JsonHelper.toJSONString(info.getRefreshTokenInfo().getRytokenlist()));
        }
        // This must follow the save, because connectWithToken reads the token back from the
        // session through findValidToken.
        RongyunModel.connectWithToken(reconnect);
        // Logs only whether a token exists, never its value.
        LogUtil.debug("ZChatRongyunModelTag", "directGetRongyunToken  ZChatRongyunTokenInfo==" + (info.getRefreshTokenInfo().getToken() != null ? "***" : "null"));
        super.onSuccess(info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object info) {
        handleTokenInfo((ZChatRongyunTokenInfo) info);
    }
}
