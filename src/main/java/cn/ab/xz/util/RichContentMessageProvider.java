/*
 * Maps RichContentMessage content to holders: RichContentLeftHolder for received messages, which
 * adds bubble styling, and RichContentRightHolder for sent ones.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class RichContentMessageProvider implements MessageItemType {

  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new RichContentLeftHolder(
        inflater.inflate(R.layout.zchat_item_conversation_rich_content_left, null));
  }

  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    return new RichContentRightHolder(
        inflater.inflate(R.layout.zchat_item_conversation_rich_content_right, null));
  }

  /**
   * Type test only; everything else goes to other providers.
   */
  @Override public boolean matches(Message message) {
    return message.getContent() instanceof RichContentMessage;
  }
}
