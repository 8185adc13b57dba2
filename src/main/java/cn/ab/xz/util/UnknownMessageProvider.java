/*
 * Catch-all provider: matches every message and shows it with an UnknownMessageHolder on either
 * side, using separate left and right layouts.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;

public class UnknownMessageProvider implements MessageItemType {

  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new UnknownMessageHolder(
        inflater.inflate(R.layout.zchat_item_conversation_unknown_left, null));
  }

  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    return new UnknownMessageHolder(
        inflater.inflate(R.layout.zchat_item_conversation_unknown_right, null));
  }

  @Override public boolean matches(Message message) {
    // Always true, so if consulted before a typed provider it would claim that provider's
    // messages.
    return true;
  }
}
