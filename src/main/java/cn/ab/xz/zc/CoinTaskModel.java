/*
 * Builds the coin-task requests and the fixed list of ways to earn coins. Both network calls share
 * newInput, which adds the score Accept-Version header, the access token and the userId query
 * parameter. The friends list goes through InternetClient with a JSON callback. The monthly bill
 * goes through HttpClient, and onFinish is called after its onSuccess or onFailure. The earning
 * list is built locally with no request.
 */
package cn.ab.xz.zc;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.FailureCallback;
import cn.ab.xz.util.HttpClient;

import com.jalvorix.mobao.android305.entity.cointask.ObtainInfo;
import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralDetailInfo;
import com.jalvorix.mobao.android305.entity.cointask.ObtainIntegralInfo;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.internet.InternetClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Coin (integral) tasks: the ways to earn coins, the coins earned from friends and the monthly
 * coin bill of the signed-in user.
 */
public class CoinTaskModel {

    public static String getObtainedListUrl() {
        return ApiUrls.getMainApiHost() + "/api/score/scoreMgr/score/getObtainedList";
    }

    public static String getIntegralDetailUrl() {
        return ApiUrls.getMainApiHost() + "/api/score/scoreMgr/score/getMonthlyScore";
    }

    /**
     * The ways to earn coins, each with the action its button starts (shareMethod).
     */
    public List<ObtainIntegralInfo> getObtainIntegralList() {
        // Four fixed entries in this order: invite, share, shop and recharge. The third string of
        // each is its button text, stored as shareMethod.
        List<ObtainIntegralInfo> list = new ArrayList<ObtainIntegralInfo>();
        list.add(newInfo("邀请好友", "好友通过你的邀请注册，你获得积分", "去邀请"));
        list.add(newInfo("分享", "把喜欢的内容分享给好友，获得积分", "去分享"));
        list.add(newInfo("购物", "在商城购物，按消费金额获得积分", "去购物"));
        list.add(newInfo("充值", "充值钻石，获得积分", "去充值"));
        return list;
    }

    private static ObtainIntegralInfo newInfo(String title, String content, String shareMethod) {
        ObtainIntegralInfo info = new ObtainIntegralInfo();
        info.integralTitle = title;
        info.integralContent = content;
        info.shareMethod = shareMethod;
        return info;
    }

    public static void getObtainedList(JsonResponseCallback<ObtainInfo> callback) {
        // The reply reaches the callback as ObtainInfo through InternetClient; unlike
        // getIntegralDetail, no onFinish is added here.
        InternetClient.getRequest(getObtainedListUrl(), newInput(), callback);
    }

    public static void getIntegralDetail(final ResultCallback callback) {
        // The reply is parsed as ObtainIntegralDetailInfo and passed on as an Object. Here
        // onFinish comes after the result, the reverse of CartService's forward, which completes
        // first.
        HttpClient.get(getIntegralDetailUrl(), newInput(), ObtainIntegralDetailInfo.class, new FailureCallback() {
            @Override
            public void onSuccess(Object data) throws IOException {
                callback.onSuccess(data);
                callback.onFinish();
            }

            @Override
            protected void onFailure(ResponseException e) {
                callback.onFailure(e);
                callback.onFinish();
            }
        });
    }

    private static InputBean newInput() {
        InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getScoreMimeType());
        in.addHeader("Token", UserSecretInfoUtil.readAccessToken().getToken());
        // userId goes as a query parameter on both requests.
        in.putQueryParam("userId", UserSecretInfoUtil.getUserId());
        return in;
    }
}
