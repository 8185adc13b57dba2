/*
 * Runnable that appends one held message to the conversation activity when run, so the append can
 * be posted to another thread. It does no running check of its own.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.model.Message;

public class ShowMessageTask2 implements Runnable {
    final ConversationActivity activity;
    final Message message;

    public ShowMessageTask2(ConversationActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ConversationActivity.appendMessageOf(this.activity, this.message);
    }
}
