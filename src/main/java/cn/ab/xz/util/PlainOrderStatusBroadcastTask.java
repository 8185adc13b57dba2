/*
 * Broadcasts the ORDER_STATUS_CHANGED_INTENT action with no extras, so receivers get the same
 * signal as from OrderStatusBroadcastTask but with no order id or statuses.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class PlainOrderStatusBroadcastTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public PlainOrderStatusBroadcastTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent("ORDER_STATUS_CHANGED_INTENT");
        owner.activity.sendBroadcast(intent);
    }
}
