/*
 * Sends the Intent given at construction as a broadcast from the owner's activity when run; the
 * caller sets the action and extras, and this task adds nothing.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class SendBroadcastTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final Intent intent;

    public SendBroadcastTask(RefreshWebViewActivity.JsBridge owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        owner.activity.sendBroadcast(intent);
    }
}
