/*
 * After a gift message is sent through the RongIM client, this opens the conversation with the
 * recipient, closes the give-gifts screen and broadcasts the sent message. It uses the activity,
 * conversation type and gift message given at construction; errors are ignored.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;
import com.jalvorix.zchat.rong.msg.GiftMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GiftMessageSentCallback extends RongIMClient.ResultCallback<Message>{

            final ZChatGiveGiftsActivity activity;
            final Conversation.ConversationType conversationType;
            final GiftMessage message;
    public GiftMessageSentCallback(ZChatGiveGiftsActivity activity, Conversation.ConversationType conversationType
            , GiftMessage message) {
                this.activity = activity;
                this.conversationType = conversationType;
                this.message = message;
            }

            @Override
            public void onSuccess(Message sentMessage) {
                // 启动会话
                ZChatFriend friend = new ZChatFriend();
                if (ZChatGiveGiftsActivity.getToFriend(activity)!=null){
                    ZChatFriend.copyOfZChatFriend(ZChatGiveGiftsActivity.getToFriend(activity),friend);
                }
                Intent intent = ConversationActivity.newIntent(activity, friend);
                // CLEAR_TOP makes an existing conversation screen in the task be reused, with the
                // activities above it closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                ConversationMergeHelper.broadcastMessage(conversationType, message, ZChatGiveGiftsActivity.getToUserId(activity));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }
