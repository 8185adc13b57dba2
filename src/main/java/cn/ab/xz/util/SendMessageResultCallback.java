/*
 * Finishes a content send. Both error and success log a debug line and refresh the message list.
 * Only success passes the type, content and target to ConversationMergeHelper.broadcastMessage. No
 * running check guards the refresh.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class SendMessageResultCallback extends RongIMClient.SendMessageCallback {
	
	final ConversationActivity activity;
	final Conversation.ConversationType conversationType;
	/**
	 * Content kept so it can be broadcast once the client reports success.
	 */
	final MessageContent messageContent;
	final String targetId;
	
	public SendMessageResultCallback(
			ConversationActivity activity,
			Conversation.ConversationType conversationType,
			MessageContent messageContent,
			String targetId) {
		this.activity = activity;
		this.conversationType = conversationType;
		this.messageContent = messageContent;
		this.targetId = targetId;
	}
	
	@Override
	public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
		LogUtil.debug(ConversationActivity.getLogTag(), "sendMessage(MessageContent)-SendMessageCallback-onError-" + errorCode.getMessage());
		ConversationActivity.refreshMessageListOf(this.activity);
	}
	@Override
	public void onSuccess(Integer messageId) {
		LogUtil.debug(ConversationActivity.getLogTag(), "sendMessage(MessageContent)-SendMessageCallback-onSuccess-integer" + messageId);
		ConversationActivity.refreshMessageListOf(this.activity);
		// The broadcast runs after the refresh, and only on success.
		ConversationMergeHelper.broadcastMessage(this.conversationType, this.messageContent, this.targetId);
	}
}
