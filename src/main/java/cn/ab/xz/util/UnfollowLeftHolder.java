/*
 * Shows a received unfollow notice as a fixed, visible tip saying the other side unfollowed you
 * and that messaging them now costs a fee.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.rong.UserInfoEngine;
import com.jalvorix.zchat.rong.msg.UnfollowMessage;

import io.rong.imlib.model.Message;

public class UnfollowLeftHolder extends MessageViewHolder {

  public UnfollowLeftHolder(View itemView) {
    super(itemView);
  }


  public final TextView tipsText=(TextView) itemView.findViewById(R.id.zchat_tips);

  @Override
  public void bind(Message message) {
    super.bind(message);
    UnfollowMessage messageContent=(UnfollowMessage) message.getContent();

    // The sender's nickname is looked up with a fallback, but the tip text below does not include
    // it.
    String senderUserId = AccountIdentifier.toBaseId(message.getSenderUserId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(senderUserId);

    String senderUserNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      senderUserNickName =userInfo.getNickname();
    }
    tipsText.setText("对方已对你取消关注，发消息给对方将收取费用");
    // Set visible on every bind.
    tipsText.setVisibility(View.VISIBLE);
  }
}
