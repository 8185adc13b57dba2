/*
 * Runnable that forwards all seven stored payment fields unchanged to WxPayUtil.pay, in this
 * order: pay type, app id, trade number, prepay id, nonce, timestamp and signature.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class PayTransactionTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String payType;
    final String appId;
    final String tradeNo;
    final String prepayId;
    final String nonceStr;
    final String timeStamp;
    final String sign;

    public PayTransactionTask(RefreshWebViewActivity.JsBridge bridge, String payType, String appId, String tradeNo, String prepayId, String nonceStr, String timeStamp, String sign) {
        this.bridge = bridge;
        this.payType = payType;
        this.appId = appId;
        this.tradeNo = tradeNo;
        this.prepayId = prepayId;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
    }

    @Override
    public void run() {
        // Here the caller chooses payType, whereas WxPayTransactionTask always passes its own
        // fixed type.
        WxPayUtil.pay(payType, appId, tradeNo, prepayId, nonceStr, timeStamp, sign);
    }
}
