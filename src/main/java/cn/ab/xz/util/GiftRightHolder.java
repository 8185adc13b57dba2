/*
 * Renders a gift the local user sent as a tip line naming the recipient and the gift, and logs the
 * gift name.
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
 * 送礼发送
 */

public class GiftRightHolder extends MessageViewHolder {


  private static final String TAG = GiftRightHolder.class.getSimpleName();

  public GiftRightHolder(View itemView) {
    super(itemView);
  }

  public final TextView tipsText = (TextView) itemView.findViewById(R.id.zchat_tips);

  @Override public void bind(Message message) {
    super.bind(message);
    GiftMessage messageContent = (GiftMessage) message.getContent();
    // The recipient is the conversation target; its normalised id is looked up in UserInfoEngine,
    // and a fixed name is used when there is no profile or nickname.
    String targetId = AccountIdentifier.toBaseId(message.getTargetId());
    ZChatFriend userInfo = UserInfoEngine.INSTANCE.getUserInfo(targetId);

    String targetNickName = "星河用户";
    if (userInfo != null && userInfo.getNickname() != null) {
      targetNickName = userInfo.getNickname();
    }

    // A null name falls back to a generic one-gift phrase, the same rule as on the receive side.
    String giftName = messageContent.getName()==null ? "1件礼物" : messageContent.getName();

    LogUtil.info(TAG,giftName);
    tipsText.setText(String.format("你送给%s了%s", targetNickName,giftName));
  }
}
