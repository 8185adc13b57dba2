/*
 * Maps GiftMessage content to holders: GiftLeftHolder for received messages and GiftRightHolder
 * for sent ones.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.rong.msg.GiftMessage;

import io.rong.imlib.model.Message;

public class GiftMessageProvider implements MessageItemType {


  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new GiftLeftHolder(inflater.inflate(R.layout.zchat_item_conversation_gift_left, null));
  }

  /**
   * Inflates the same layout as the receive side, so GiftRightHolder depends on that layout
   * providing the zchat_tips view.
   */
  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    return new GiftRightHolder(inflater.inflate(R.layout.zchat_item_conversation_gift_left, null));
  }

  @Override public boolean matches(Message message) {
    return message.getContent() instanceof GiftMessage;
  }
}
