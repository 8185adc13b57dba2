/*
 * Maps FollowMessage content to its view holders: a received message gets a FollowLeftHolder and a
 * sent one a FollowRightHolder, each inflated from its own layout with no parent.
 */
package cn.ab.xz.util;

import android.view.LayoutInflater;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.rong.msg.FollowMessage;

import io.rong.imlib.model.Message;

public class FollowMessageProvider implements MessageItemType {


  @Override public MessageViewHolder createReceiveHolder(LayoutInflater inflater) {
    return new FollowLeftHolder(inflater.inflate(R.layout.zchat_item_conversation_follow_left, null));
  }

  @Override public MessageViewHolder createSendHolder(LayoutInflater inflater) {
    return new FollowRightHolder(inflater.inflate(R.layout.zchat_item_conversation_follow, null));
  }

  /**
   * Type test only; any other content is left to other providers.
   */
  @Override public boolean matches(Message message) {
    return message.getContent() instanceof FollowMessage;
  }
}
