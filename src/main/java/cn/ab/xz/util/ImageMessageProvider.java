/*
 * Maps ImageMessage content to ImageLeftHolder for received messages and ImageRightHolder for sent
 * ones, each inflated from its own layout.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ImageMessageProvider implements MessageItemType {


  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new ImageLeftHolder(inflater.inflate(R.layout.zchat_item_conversation_image_left, null));
  }

  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    // The right holder extends the left one and adds the send-status indicator.
    return new ImageRightHolder(
        inflater.inflate(R.layout.zchat_item_conversation_image_right, null));
  }

  @Override public boolean matches(Message message) {
    return message.getContent() instanceof ImageMessage;
  }
}
