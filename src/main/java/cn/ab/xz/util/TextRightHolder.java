/*
 * Shows a sent text message: the text as in TextLeftHolder, plus an indicator that shows progress
 * while sending, a failure mark on FAILED, and nothing for any other status.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.ui.view.ProgressFailureView;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class TextRightHolder extends TextLeftHolder {


  public TextRightHolder(View itemView) {
    super(itemView);
  }

  public final ProgressFailureView progressFailureView =
      (ProgressFailureView) itemView.findViewById(R.id.zchat_msg_progress_failure_tag);

  @Override public void bind(Message message) {
    super.bind(message);
    TextMessage messageContent = (TextMessage) message.getContent();
    TextRenderer.render(textView, messageContent.getContent());

    Message.SentStatus sentStatus = message.getSentStatus();
    LogUtil.info("ZChatTextSendRender", "Message.SentStatus " + sentStatus);
    // A null status would raise NullPointerException at this switch.
    switch (sentStatus) {
      case SENDING:
        progressFailureView.showProgress();
        break;
      case FAILED:
        progressFailureView.showFailure();
        break;
      default:
        progressFailureView.hide();
        break;
    }
  }
}
