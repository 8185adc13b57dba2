/*
 * Runnable that first calls showLoading(true) on the bridge's activity, then passes the stored
 * order id and count to payWithWeChat with that activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WeChatPayBuyDiamondTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String orderId;
    final int count;

    public WeChatPayBuyDiamondTask(RefreshWebViewActivity.JsBridge bridge, String orderId, int count) {
        this.bridge = bridge;
        this.orderId = orderId;
        this.count = count;
    }

    @Override
    public void run() {
        bridge.activity.showLoading(true);
        // A new PayDispatcher is built on each run; the task keeps no dispatcher between runs.
        new PayDispatcher().payWithWeChat(orderId, count, bridge.activity);
    }
}
