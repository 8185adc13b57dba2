/*
 * Shows a received text message by passing its content string to TextRenderer, which fills the
 * text view.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.TextView;

import com.jalvorix.zchat.R;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class TextLeftHolder extends AvatarMessageViewHolder {


  public TextLeftHolder(View itemView) {
    super(itemView);
  }

  public final TextView textView = (TextView) itemView.findViewById(R.id.zchat_msg_text);

  @Override public void bind(Message message) {
    super.bind(message);
    TextMessage messageContent = (TextMessage) message.getContent();
    TextRenderer.render(textView, messageContent.getContent());
  }
}
