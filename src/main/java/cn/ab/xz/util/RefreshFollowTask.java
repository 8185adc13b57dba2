/*
 * Runnable that calls ChatFeeHelper.sendPending on the shared fee state, so the call can be posted
 * to a handler.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class RefreshFollowTask implements Runnable {
    final ConversationActivity.ChatFeeHelper state;

    public RefreshFollowTask(ConversationActivity.ChatFeeHelper state) {
        this.state = state;
    }

    @Override
    public void run() {
        ConversationActivity.ChatFeeHelper.sendPending(this.state);
    }
}
