/*
 * Appends a message returned by the IM client to the conversation and logs its message id and uid,
 * but only while the activity is running. An error only logs the code's message.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class SendResultCallback extends RongIMClient.ResultCallback<Message> {
	
	final ConversationActivity activity;
	
	public SendResultCallback(ConversationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Message message) {
		// The append is skipped after the activity stops, so a late result does not touch a
		// stopped screen.
		if (this.activity.isActivityRunning()) {
			LogUtil.debug(ConversationActivity.getLogTag(), 
				"sendMessage(MessageContent)-ResultCallback-onSuccess-msgId"
				+ message.getMessageId()
				+ "-uid"
				+ message.getUId());
			ConversationActivity.appendMessageOf(this.activity, message);
		}
	}
	
	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		LogUtil.debug(ConversationActivity.getLogTag(), "sendMessage(MessageContent)-ResultCallback-onError-" + errorCode.getMessage());
	}
}
