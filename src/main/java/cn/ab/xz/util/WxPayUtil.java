package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PreOrderInfo;
import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.zchat.entity.ZChatWXinPrePay;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Hands a server prepay order to the WeChat client. transaction names the flow of the last payment
 * started, so WXPayEntryActivity knows where the result goes.
 */
public class WxPayUtil {

    public static String transaction;

    public static boolean isWxInstalled() {
        return BaseApplication.wxApi.isWXAppInstalled();
    }

    public static boolean isWxPaySupported() {
        return BaseApplication.wxApi.isWXAppSupportAPI();
    }

    public static void pay(String payTransaction, String appId, String partnerId, String prepayId,
            String nonceStr, String timeStamp, String sign) {
        transaction = payTransaction;
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        BaseApplication.wxApi.sendReq(req);
    }

    /** 聊天钻石充值 */
    public static void pay(ZChatWXinPrePay info) {
        pay("ZCHAT_WX_PAY_TRANSACTION", info.getAppid(), info.getPartnerid(), info.getPrepayid(),
                info.getNoncestr(), info.getTimestamp(), info.getSign());
    }

    /**
     * Without a prepay order only the server's message is shown.
     */
    public static void pay(ZChatWXinPrePay info, String message) {
        if (info == null) {
            Misc.alert(message);
            return;
        }
        pay(info);
    }

    /** 一元夺宝 */
    public static void startPay(PrepayResp resp) {
        PreOrderInfo info = resp.getPrepayinfo();
        if (info == null) {
            Misc.alert(resp.getMessage());
            return;
        }
        pay("ONE_YUAN_WX_PAY_TRANSACTION", info.getAppid(), info.getPartnerid(), info.getPrepayid(),
                info.getNoncestr(), info.getTimestamp(), info.getSign());
    }
}
