/*
 * Completes a forward in a conversation. Once the IM client returns the inserted message, it is
 * appended to the activity's list and the sent content goes to sendContentOf.
 * ConversationMergeHelper then broadcasts the forwarded and sent content to the target. Errors are
 * ignored.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ForwardResultCallback extends RongIMClient.ResultCallback<Message> {
    final ConversationActivity activity;
    /**
     * The sent content is passed to sendContentOf; both contents, the conversation type and the
     * target id are passed to the broadcast.
     */
    final MessageContent sentContent;
    final Conversation.ConversationType conversationType;
    final MessageContent forwardContent;
    final String targetId;

    public ForwardResultCallback(
    		ConversationActivity activity,
    		MessageContent sentContent,
    		Conversation.ConversationType conversationType,
            MessageContent forwardContent,
    		String targetId) {
    	this.activity = activity;
        this.sentContent = sentContent;
        this.conversationType = conversationType;
        this.forwardContent = forwardContent;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Message message) {
        // 在UI中展示
        ConversationActivity.appendMessageOf(this.activity, message);
        ConversationActivity.sendContentOf(this.activity, this.sentContent);
        // Runs after the append and the send, with no check that the activity is still running.
        ConversationMergeHelper.broadcastWithFollowUp(this.conversationType, this.forwardContent, this.sentContent, this.targetId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
