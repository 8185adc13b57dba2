/*
 * Shows a sent image: everything ImageLeftHolder does, plus a progress, failure or hidden
 * indicator chosen from the message's send status.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.ui.view.ProgressFailureView;

import io.rong.imlib.model.Message;

public class ImageRightHolder extends ImageLeftHolder {


  private static final String TAG = ImageRightHolder.class.getSimpleName();
  public ImageRightHolder(View itemView) {
    super(itemView);
  }

  public final ProgressFailureView progressFailureView =
      (ProgressFailureView) itemView.findViewById(R.id.zchat_msg_progress_failure_tag);

  @Override public void bind(Message message) {
    super.bind(message);

    Message.SentStatus sentStatus = message.getSentStatus();
    // A null status would throw here, since switching on a null enum reference raises
    // NullPointerException; any status other than SENDING or FAILED hides the indicator.
    switch (sentStatus){
      case SENDING:
        // Sending progress...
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
