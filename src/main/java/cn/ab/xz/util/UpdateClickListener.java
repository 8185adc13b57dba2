/*
 * Handles the confirm button of the upgrade dialog. It starts the download with the controller as
 * progress listener, gives the controller a DownloadPresenter for the app name and the new
 * version, and closes the dialog.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.dialog.CommonAlertDialog2;

class UpdateClickListener implements CommonAlertDialog2.ButtonClickListener{
  final UpgradeController controller;
  final ReleaseVersionInfo releaseInfo;
  
  UpdateClickListener(UpgradeController controller, ReleaseVersionInfo releaseInfo) {
    this.controller = controller;
    this.releaseInfo = releaseInfo;
  }

  @Override
  public void onClick(CommonAlertDialog2 dialog, View view) {
    controller.downloader.startDownload(releaseInfo.getUrl(), controller);
    UpdateInfo updateInfo = new UpdateInfo(BaseApplication.getContext().getApplicationInfo().name, releaseInfo.getVersionName());
    controller.downloadTask = new DownloadPresenter(BaseApplication.getContext(), updateInfo);
    // Only policy 1 gets a progress dialog. It is made non-cancelable, so it stays up until one of
    // the controller's finish callbacks dismisses it.
    if (releaseInfo.getPolicy() == 1) {
      controller.progressDialog = new UpgradeProgressDialog(controller.activity, releaseInfo);
      controller.progressDialog.setCancelable(false);
      controller.progressDialog.show();
    }
    dialog.dismiss();
  }
  

}
