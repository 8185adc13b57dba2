/*
 * Plugs face messages into the conversation list. It claims any message whose content is a
 * FaceMessage and builds a FaceMessageViewHolder, using the left layout for received messages and
 * the right layout for sent ones.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.rong.msg.FaceMessage;

import io.rong.imlib.model.Message;

public class FaceMessageType implements MessageItemType {

    @Override
    public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
        return new FaceMessageViewHolder(
                inflater.inflate(R.layout.zchat_item_conversation_face_left, null));
    }

    @Override
    public MessageViewHolder createSendHolder(LayoutInflater inflater) {
        return new FaceMessageViewHolder(
                inflater.inflate(R.layout.zchat_item_conversation_face_right, null));
    }

    @Override
    public boolean matches(Message message) {
        return message.getContent() instanceof FaceMessage;
    }
}
