/*
 * Receives a batch of older messages from ConversationMergeHelper. While the activity is running,
 * it hands them to the message adapter and passes the adapter's new item count to updateFeeState.
 * On error it hides the list's progress. After the activity stops, both results are dropped.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.model.Message;

import java.util.List;

public class HistoryQueryCallback implements ConversationMergeHelper.HistoryCallback {
    final ConversationActivity activity;

    public HistoryQueryCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        if (this.activity.isActivityRunning()) {
            ConversationActivity.getMsgListView(this.activity).hideProgress();
        }

    }

    @Override
    public void onSuccess(List<Message> messageList) {
        if (this.activity.isActivityRunning()) {
            ConversationActivity.getMessageAdapter(this.activity).loadHistory(messageList);
            // The count is read after loadHistory, so it includes the messages just loaded.
            this.activity.updateFeeState(ConversationActivity.getMessageAdapter(this.activity).getCount());
        }
    }
}
