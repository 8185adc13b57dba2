/*
 * Runnable that calls WxPayUtil.pay with the fixed pay type "MALL_WX_PAY_TRANSACTION" and the six
 * stored fields in order: app id, trade number, prepay id, nonce, timestamp and signature. It
 * differs from PayTransactionTask only in not taking the pay type from the caller.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WxPayTransactionTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String appId;
    final String tradeNo;
    final String prepayId;
    final String nonceStr;
    final String timeStamp;
    final String sign;

    public WxPayTransactionTask(RefreshWebViewActivity.JsBridge bridge, String appId, String tradeNo, String prepayId, String nonceStr, String timeStamp, String sign) {
        this.bridge = bridge;
        this.appId = appId;
        this.tradeNo = tradeNo;
        this.prepayId = prepayId;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    @Override
    public void run() {
        WxPayUtil.pay("MALL_WX_PAY_TRANSACTION", appId, tradeNo, prepayId, nonceStr, timeStamp, sign);
    }
}
