/*
 * Posted by PayCallbackBridge; when run, it starts payment with the stored prepay response through
 * WxPayUtil.startPay.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;

class PayResultRunnable implements Runnable {
    final PayCallbackBridge bridge;
    final PrepayResp prepayResp;

    PayResultRunnable(PayCallbackBridge outer, PrepayResp resp) {
        this.bridge = outer;
        this.prepayResp = resp;
    }

    @Override // java.lang.Runnable
    public void run() {
        WxPayUtil.startPay(prepayResp);
    }
}
