/*
 * Tracks one image send by the IM client. When the message is attached, it is appended to the
 * conversation if the activity is running. Any error or success refreshes the message list. A
 * success also calls ConversationMergeHelper.sendImage with the same type, image and target.
 * Upload progress is ignored.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageCallback extends RongIMClient.SendImageMessageCallback {
    final ConversationActivity activity;
    final Conversation.ConversationType conversationType;
    final ImageMessage imageMessage;
    final String targetId;

    public SendImageCallback(
	    ConversationActivity activity,
	    Conversation.ConversationType conversationType,
	    ImageMessage imageMessage,
	    String targetId) {
	this.activity = activity;
	this.conversationType = conversationType;
	this.imageMessage = imageMessage;
	this.targetId = targetId;
    }

    @Override
    public void onAttached(Message message) {
	if (this.activity.isActivityRunning()) {
		ConversationActivity.appendMessageOf(this.activity, message);
	}
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
    	// Unlike onAttached, the refresh here is not gated on the activity running.
    	ConversationActivity.refreshMessageListOf(this.activity);
    }

    @Override
    public void onProgress(Message message, int progress) {
    }

    @Override
    public void onSuccess(Message message) {
    	ConversationActivity.refreshMessageListOf(this.activity);
    	ConversationMergeHelper.sendImage(this.conversationType, this.imageMessage, this.targetId);
    }
}
