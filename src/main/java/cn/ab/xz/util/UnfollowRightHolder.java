/*
 * Builds a tip for an unfollow the local user sent, naming the conversation target with a fallback
 * nickname, and then hides it.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;

import io.rong.imlib.model.Message;

public class UnfollowRightHolder extends MessageViewHolder {

  public UnfollowRightHolder(View itemView) {
    super(itemView);
  }

  public final TextView tipsText=(TextView)itemView.findViewById(R.id.zchat_tips);


  @Override
  public void bind(Message message) {
    super.bind(message);
    UnfollowMessage messageContent=(UnfollowMessage) message.getContent();

    // The target id is normalised with AccountIdentifier.toBaseId before the UserInfoEngine
    // lookup.
    String targetId = AccountIdentifier.toBaseId(message.getTargetId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(targetId);

    String targetNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      targetNickName =userInfo.getNickname();
    }

    tipsText.setText(String.format("你取消关注了%s", targetNickName));

    // Hiding after setting the text means a sent unfollow takes no visible space, though the text
    // is still in place if visibility changes.
    tipsText.setVisibility(View.GONE);
  }
}
