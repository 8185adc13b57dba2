/*
 * Decides what to do with a version-check reply for VersionUpdater. It stores the release info on
 * the updater and compares its versionCode with that of the installed app. It then either starts
 * the download, reports an available update, reports that the app is up to date, or reports a
 * failed check.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ReleaseVersionResult;
import com.jalvorix.mobao.android305.presenter.BaseApplication;

class VersionCheckCallback implements VersionChecker.VersionCallback {
  final VersionUpdater updater;
  final boolean downloadAllowed;
  final boolean autoDownload;
  final ResultCallback downloadListener;

  VersionCheckCallback(VersionUpdater updater, boolean downloadAllowed, boolean autoDownload, ResultCallback downloadListener) {
    this.updater = updater;
    this.downloadAllowed = downloadAllowed;
    this.autoDownload = autoDownload;
    this.downloadListener = downloadListener;
  }

  @Override
  public void onResult(boolean result, ReleaseVersionResult entity) {
    if (result) {
      updater.releaseInfo = entity.getResult();
      if (updater.releaseInfo != null) {
        // With no listener, nothing further happens, not even an automatic download, although
        // releaseInfo has already been stored.
        if (updater.listener != null) {
          int versionCode = AppVersionUtil.getVersionCode(BaseApplication.getContext());
          int code = updater.releaseInfo.getVersionCode();
          // Equal codes count as up to date: installed 13 against release 13 gives onUpToDate.
          if (versionCode < code) {
            // The download starts only when both flags are set and Wi-Fi is connected; otherwise
            // onUpdateAvailable is called with force false. For example, installed 12 against
            // release 13 on mobile data reports the update.
            if (downloadAllowed && autoDownload && NetworkUtil2.isWifiConnected(BaseApplication.getContext())) {
              updater.startDownload(updater.releaseInfo.getUrl(), downloadListener);
            } else {
              updater.listener.onUpdateAvailable(updater.releaseInfo, false);
            }
          } else {
            updater.listener.onUpToDate();
          }
        }
      } else {
        if (updater.listener != null) {
          updater.listener.onCheckFailed();
        }
      }
    } else {
      if (updater.listener != null) {
        updater.listener.onCheckFailed();
      }
    }
  }
}
