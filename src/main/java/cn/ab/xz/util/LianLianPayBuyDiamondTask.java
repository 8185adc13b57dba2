/*
 * Runnable that starts a LianLian payment for a diamond order. When run, it hands the order id,
 * the count and the bridge's activity to a new PayDispatcher.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class LianLianPayBuyDiamondTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String orderId;
    final int count;

    public LianLianPayBuyDiamondTask(RefreshWebViewActivity.JsBridge bridge, String orderId, int count) {
        this.bridge = bridge;
        this.orderId = orderId;
        this.count = count;
    }

    @Override
    public void run() {
        new PayDispatcher().payWithLianLian(orderId, count, bridge.activity);
    }
}
