/*
 * Forwards a camera auto-focus result to a Handler as a message carrying the success flag, delayed
 * 1500 ms, then drops the handler so each setHandler call yields at most one message.
 */
package cn.ab.xz.util;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Simple implementation of {@link Camera.AutoFocusCallback}.
 */
final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

  private Handler handler;

  private int messageWhat;

  void setHandler(Handler handler, int messageWhat) {
    this.handler = handler;
    this.messageWhat = messageWhat;
  }

  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      Message message = handler.obtainMessage(messageWhat, success);
      handler.sendMessageDelayed(message,1500L);
      // Later callbacks only log until setHandler is called again.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
