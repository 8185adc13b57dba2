/*
 * Broadcasts an order status change from the owner's activity, with the order id and the old and
 * new status as extras on the ORDER_STATUS_CHANGED_INTENT action. PlainOrderStatusBroadcastTask
 * sends the same action without extras, so receivers of this action can get intents that lack
 * these keys.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class OrderStatusBroadcastTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String orderId;
    final int originalStatus;
    final int nowStatus;

    public OrderStatusBroadcastTask(RefreshWebViewActivity.JsBridge owner, String orderId, int originalStatus, int nowStatus) {
        this.owner = owner;
        this.orderId = orderId;
        this.originalStatus = originalStatus;
        this.nowStatus = nowStatus;
    }

    @Override
    public void run() {
        Intent intent = new Intent("ORDER_STATUS_CHANGED_INTENT");
        intent.putExtra("ORDER_STATUS_CHANGED_ORDER_ID", orderId);
        intent.putExtra("ORDER_STATUS_CHANGED_ORIGINAL_ORDER_STATUS", originalStatus);
        // Receivers must read this key exactly as written, including its double underscore.
        intent.putExtra("ORDER_STATUS_CHANGED_NOW__ORDER_STATUS", nowStatus);
        owner.activity.sendBroadcast(intent);
    }
}
