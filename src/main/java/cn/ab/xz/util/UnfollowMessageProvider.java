/*
 * Maps UnfollowMessage content to holders: UnfollowLeftHolder for received messages and
 * UnfollowRightHolder for sent ones.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;

import io.rong.imlib.model.Message;

public class UnfollowMessageProvider implements MessageItemType {

  @Override
  public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new UnfollowLeftHolder(inflater.inflate(R.layout.zchat_item_conversation_unfollow, null));
  }

  @Override
  public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    // Shares the receive layout, so that layout must contain the zchat_tips view both holders look
    // up.
    return new UnfollowRightHolder(inflater.inflate(R.layout.zchat_item_conversation_unfollow, null));
  }

  @Override
  public boolean matches(Message message) {
    // Type test only.
    return message.getContent() instanceof UnfollowMessage;
  }
}
