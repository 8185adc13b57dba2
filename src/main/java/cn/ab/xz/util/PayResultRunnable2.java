/*
 * Runnable that, when run, starts payment by passing the stored prepay response to
 * WxPayUtil.startPay; PayCallbackImpl posts it to the UI thread.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.wxResponse.PrepayResp;

class PayResultRunnable2 implements Runnable {
    final PayCallbackImpl outer;
    final PrepayResp response;

    PayResultRunnable2( PayCallbackImpl outer, PrepayResp response ) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        WxPayUtil.startPay( response );
    }
}
