/*
 * Maps TextMessage content to TextLeftHolder for received messages and TextRightHolder for sent
 * ones, each inflated from its own layout.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class TextMessageProvider implements MessageItemType {


  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new TextLeftHolder(inflater.inflate(R.layout.zchat_item_conversation_text_left, null));
  }

  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    // TextRightHolder extends TextLeftHolder, so both share the text rendering.
    return new TextRightHolder(inflater.inflate(R.layout.zchat_item_conversation_text_right, null));
  }

  @Override public boolean matches(Message message) {
    return message.getContent() instanceof TextMessage;
  }
}
