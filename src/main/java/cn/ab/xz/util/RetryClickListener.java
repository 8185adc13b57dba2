/*
 * Handles the cancel button of the blacklist dialog. It closes the dialog and, 100 ms later, sends
 * message 11 so that UpgradeHandler calls exitApp.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.dialog.CommonAlertDialog2;

class RetryClickListener implements CommonAlertDialog2.ButtonClickListener{
  final UpgradeController controller;
  
  RetryClickListener(UpgradeController controller) {
    this.controller = controller;
  }
  
  @Override
  public void onClick(CommonAlertDialog2 dialog, View view) {
    controller.handler.sendEmptyMessageDelayed(11, 100l);
    dialog.dismiss();
  }
}
