/*
 * Handler owned by UpgradeController. Message 11 makes the controller's activity exit the app, and
 * every other message is ignored.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler {
  final UpgradeController controller;
  
  UpgradeHandler(UpgradeController controller) {
    this.controller = controller;
  }
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 11:
        controller.activity.exitApp();
        break;
    }
  }

}
