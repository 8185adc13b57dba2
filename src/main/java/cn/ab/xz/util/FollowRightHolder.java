/*
 * Renders an outgoing follow notice as tip text naming the user being followed. Unlike the
 * received side, the name comes from the conversation's target id rather than the sender id,
 * normalised and looked up the same way.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.FollowMessage;

import io.rong.imlib.model.Message;

public class FollowRightHolder extends MessageViewHolder {

  public final TextView tipsText = (TextView) itemView.findViewById(R.id.zchat_tips);

  public FollowRightHolder(View itemView) {
    super(itemView);
  }

  @Override public void bind(Message message) {
    super.bind(message);
    FollowMessage messageContent = (FollowMessage) message.getContent();

    String targetId = AccountIdentifier.toBaseId(message.getTargetId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(targetId);

    // Shown when the target's profile or nickname is missing.
    String targetNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      targetNickName = userInfo.getNickname();
    }
    tipsText.setText(String.format("你关注了%s，他可以免费向你发消息啦",targetNickName ));
  }
}
