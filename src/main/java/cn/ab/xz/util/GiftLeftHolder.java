/*
 * Renders a received gift as a single tip line built from a nickname and the gift name.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.GiftMessage;

import io.rong.imlib.model.Message;

/**
 * 收到礼物
 */

public class GiftLeftHolder extends MessageViewHolder {

  public GiftLeftHolder(View itemView) {
    super(itemView);
  }

  public final TextView tipsText = (TextView) itemView.findViewById(R.id.zchat_tips);

  @Override public void bind(Message message) {
    super.bind(message);
    GiftMessage messageContent = (GiftMessage) message.getContent();
    // The nickname is resolved from the conversation's target id, normalised by
    // AccountIdentifier.toBaseId, with a fixed fallback name when no profile or nickname is found.
    String targetId = AccountIdentifier.toBaseId(message.getTargetId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(targetId);

    String targetNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      targetNickName = userInfo.getNickname();
    }
    // A null gift name becomes a generic one-gift phrase; an empty name is kept as is.
    String giftName = messageContent.getName()==null ? "1件礼物" : messageContent.getName();
    tipsText.setText(String.format("%s送给你了%s", targetNickName, giftName));
  }
}
