/*
 * Send callback for one target. After the main message to that target succeeds, it sends the
 * follow-up content to the same conversation type and target, so the follow-up never goes out
 * before its main message. On error the follow-up is dropped.
 */
package cn.ab.xz.util;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 消息发送成功后再次发送后续消息
 * 
 */
final class FollowUpSendCallback extends RongIMClient.ResultCallback<Message> {

    final RongIMClient client;
    final Conversation.ConversationType conversationType;
    final String userId;
    final MessageContent content;

    FollowUpSendCallback(RongIMClient client, Conversation.ConversationType conversationType, String userId, MessageContent content) {
        super();
        this.client = client;
        this.conversationType = conversationType;
        this.userId = userId;
        this.content = content;
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }

    @Override
    public void onSuccess(Message message) {
        // The follow-up is sent with no callback, so its own result is not observed.
        client.sendMessage(conversationType, userId, content, "有新消息", "有消息推送", null, null);
    }

}
