/*
 * Handles the confirm button of the blacklist dialog. It opens a fixed website in the system
 * browser, sends message 11 after 2000 ms, which UpgradeHandler turns into exitApp, and closes the
 * dialog.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.dialog.CommonAlertDialog2;

class OpenWebsiteClickListener implements CommonAlertDialog2.ButtonClickListener{
  final UpgradeController controller;
  
  OpenWebsiteClickListener(UpgradeController controller) {
    this.controller = controller;
  }
  
  @Override
  public void onClick(CommonAlertDialog2 dialog, View view) {
    Misc.startSystemBrowser(BaseApplication.getContext(), "http://www.app-home.example/");
    controller.handler.sendEmptyMessageDelayed(11, 2000l);
    dialog.dismiss();
  }
}
