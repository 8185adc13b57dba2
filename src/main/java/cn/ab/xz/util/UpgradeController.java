/*
 * Drives the in-app upgrade for one activity. startUpdateCheck either hands off to
 * AppUpdateChecker, shows the blacklist dialog, or schedules UpgradeCheckTask, whose
 * VersionUpdater answers through the UpdateListener methods. onUpdateAvailable shows the upgrade
 * dialog, whose buttons start the download or exit. Download progress and outcome come back
 * through the ResultCallback methods, which update downloadTask and the optional progressDialog.
 * The package-private fields are shared with the listener and task classes that act on this
 * controller.
 */
package cn.ab.xz.util;

import android.os.Handler;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.dialog.CommonAlertDialog2;

public class UpgradeController implements VersionUpdater.UpdateListener, ResultCallback {
  BaseActivity activity;
  VersionUpdater downloader;
  DownloadPresenter downloadTask;
  UpgradeProgressDialog progressDialog;

  /**
   * Uses the no-argument Handler constructor, so it binds to the looper of the thread that builds
   * the controller.
   */
  Handler handler = new UpgradeHandler(this);

  public UpgradeController(BaseActivity baseActivity) {
    this.activity = baseActivity;
  }
  
  /**
   * Returns true when the ROM is unsupported and the non-cancelable dialog is shown. Both of its
   * buttons end in message 11 and therefore in exitApp.
   */
  private boolean showBlacklistDialog() {
    if (RomUtil.isNotSupported()) {
      CommonAlertDialog2 dialog = new CommonAlertDialog2(activity);
      dialog.setTitle(R.string.black_list_dialog_title);
      dialog.setMessage(R.string.black_list_dialog_content);
      dialog.setCancelButton(R.string.black_list_dialog_button_1, new RetryClickListener(this));
      dialog.setConfirmButton(R.string.black_list_dialog_button_2, new OpenWebsiteClickListener(this));
      dialog.setCancelable(false);
      dialog.show();
      return true;
    }

    return false;
  }
	
  @Override
  public void onStatusChanged(int status, int supportResume, int progress, String downloadUrl) {
    DownloadEvent event = new DownloadEvent(progress, downloadUrl);
    downloadTask.updateProgress(event);
    if (progressDialog != null) {
      progressDialog.updateProgress(progress, downloadUrl);
    }
  }

  @Override
  public void onCheckFailed() {
    // DO NOTHING
  }

  @Override
  public void onUpToDate() {
    // DO NOTHING
  }

  @Override
  public void onUpdateAvailable(final ReleaseVersionInfo appUpgradeObject, boolean force) {
    if (appUpgradeObject == null) {
      return;
    }
    final String downloadUrl = appUpgradeObject.getUrl();
    if (downloadUrl == null || downloadUrl.trim().isEmpty()) {
      return;
    }
    // The default of 0 means an upgrade that was never shown passes the daily gate.
    long last = AppConfigUtil.get(BaseApplication.getContext(), "configure",
            "last_show_upgrade_dialog_timeline", 0l);
    // Policy 0 is shown at most once per 24 h (86400000 ms): shown 23 h ago it is skipped, shown
    // 25 h ago it appears again. Policy 1 shows every time, and any other policy never shows.
    if ((appUpgradeObject.getPolicy() == 0 && (System.currentTimeMillis() - last >= 24 * 60 * 60 * 1000
    ))
            || appUpgradeObject.getPolicy() == 1) {
      CommonAlertDialog2 dialog = new CommonAlertDialog2(activity);
      dialog.setMessage(appUpgradeObject.getReleaseNotes());
      dialog.setTitle(String.format(Misc.getStrValue(R.string.upgrade_4), appUpgradeObject.getVersionName()));
      dialog.setConfirmButton(R.string.setting_upgrade_dialog_button_2, new UpdateClickListener(this, appUpgradeObject));
      dialog.setCancelButton(R.string.setting_upgrade_dialog_button_1, new ExitClickListener(this, appUpgradeObject));
      dialog.setCancelable(false);
      dialog.show();

      // The timestamp is written after every display, policy 1 included, so a policy 1 prompt also
      // restarts the daily gate for policy 0.
      AppConfigUtil.put(BaseApplication.getContext(), "configure",
              "last_show_upgrade_dialog_timeline", System.currentTimeMillis());
    }
  }
  
  @Override
  public void onFinished() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // The failure alert is posted to the application handler, so it runs on that handler's thread
    // whatever thread called onFinished.
    BaseApplication.getHandler().post(new DownloadFailureTask(this));
  }

  @Override
  public void onUrlLoaded(String downloadUrl) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    AppHelper.installApk(DownloadFileUtils.getFilePath(downloadUrl));
    downloadTask.cancel();
  }

  @Override
  public void onUrlFailed(String downloadUrl) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    downloadTask.cancel();
  }


  public void startUpdateCheck() {
    if (UpdateSwitch.updateEnabled) {
      // 应用升级更新接口
      AppUpdateChecker.checkUpdate(BaseApplication.getContext());
    } else {
      // While the blacklist dialog is up, no version check is scheduled.
      if (showBlacklistDialog()) {
      } else {
        handler.postDelayed(new UpgradeCheckTask(this), 1000l);
      }
    }
  }
  
}
