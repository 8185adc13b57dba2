/*
 * Handles the cancel button of the upgrade dialog that UpgradeController.onUpdateAvailable builds.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.dialog.CommonAlertDialog2;

class ExitClickListener implements CommonAlertDialog2.ButtonClickListener{
  final UpgradeController controller;
  final ReleaseVersionInfo releaseInfo;
  
  ExitClickListener(UpgradeController controller, ReleaseVersionInfo releaseInfo) {
    this.controller = controller;
    this.releaseInfo = releaseInfo;
  }

  @Override
  public void onClick(CommonAlertDialog2 dialog, View view) {
    // Policy 1 is the case UpgradeController shows without its daily limit. Declining it clears
    // UserSecretInfoUtil's stored data and exits the app, while any other policy only closes the
    // dialog.
    if (releaseInfo.getPolicy() == 1) {
      UserSecretInfoUtil.clear(BaseApplication.getContext());
      controller.activity.exitApp();
    }
    dialog.dismiss();
  }
  

}
