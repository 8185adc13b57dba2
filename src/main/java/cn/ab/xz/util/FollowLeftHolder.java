/*
 * Renders a received follow notice as one line of tip text naming the sender. The sender id is
 * normalised with AccountIdentifier.toBaseId and looked up through UserInfoEngine, and the
 * profile's nickname is used when present.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.FollowMessage;

import io.rong.imlib.model.Message;

public class FollowLeftHolder extends AvatarMessageViewHolder {


  public FollowLeftHolder(View itemView) {
    super(itemView);
  }

  public final TextView tipsText = (TextView) itemView.findViewById(R.id.zchat_tips);

  @Override public void bind(Message message) {
    super.bind(message);
    FollowMessage messageContent = (FollowMessage) message.getContent();

    String senderUserId = AccountIdentifier.toBaseId(message.getSenderUserId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(senderUserId);

    // Fixed fallback name, kept when the lookup returns null or the profile has no nickname.
    String senderUserNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      senderUserNickName =userInfo.getNickname();
    }
    tipsText.setText(String.format("%s关注了你，你可以免费向他发消息啦", senderUserNickName));
  }
}
