/*
 * Shows a received rich-content message with all of RichContentRightHolder's binding and clicks,
 * then restyles the bubble from the style number in the message's JSON extra.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatMsgExtra;

import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class RichContentLeftHolder extends RichContentRightHolder {

  public RichContentLeftHolder(View itemView) {
    super(itemView);
  }

  public final View containerView =
      itemView.findViewById(R.id.zchat_msg_container_container);

  private void bindByStyle(Message message) {
    int style = 0;
    // Any failure here, such as a null or unparsable extra or a null parse result, is caught and
    // falls back to style 0.
    try {
      RichContentMessage messageContent = (RichContentMessage) message.getContent();
      LogUtil.error("-->", "->" + messageContent.getExtra());
      ZChatMsgExtra zChatMsgExtra =
          JsonUtil.fromJson(messageContent.getExtra(), ZChatMsgExtra.class);
      style = zChatMsgExtra.getStyle();
    } catch (Exception e) {
      e.printStackTrace();
      style = 0;
    }

    // Only style 1 gives the right-side bubble; 0, 2 or any other value gives the left one.
    if (style == 1) {
      //右侧气泡
      new RightBubbleStyler().applyStyle(this);
    } else {
      //左侧气泡
      new LeftBubbleStyler().applyStyle(this);
    }
  }

  @Override
  public void bind(Message message) {
    super.bind(message);
    bindByStyle(message);
  }
}
