/*
 * Click listener for the download button of the settings update dialog. It refuses a second
 * download of the same URL, and otherwise creates a DownloadPresenter if needed, starts the
 * download through the update checker and shows a cancelable UpgradeProgressDialog. The update
 * dialog is dismissed on both paths.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class UpdateDownloadClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    final ReleaseVersionInfo releaseInfo;

    public UpdateDownloadClickListener(SettingActivity settingActivity,
                                       ReleaseVersionInfo releaseInfo) {
        this.settingActivity = settingActivity;
        this.releaseInfo = releaseInfo;
    }

    @Override
    public void onClick(View v) {
        // The duplicate check is keyed by the release URL; when it matches, only an "already
        // downloading" alert is shown and no dialog is created.
        if (VersionUpdater.isDownloading(releaseInfo.getUrl())) {
            Misc.alert("正在下载中，请勿重复下载!");
        } else {
            // The presenter is created once and reused on later clicks; its UpdateInfo takes the
            // application info name and the release's version name.
            if (SettingActivity.getPresenter(settingActivity) == null) {
                UpdateInfo updateInfo = new UpdateInfo(
                        settingActivity.getApplicationInfo().name,
                        releaseInfo.getVersionName());
                SettingActivity.setPresenter(settingActivity, new DownloadPresenter(
                        BaseApplication.getContext(), updateInfo));
            }

            SettingActivity.getUpdateChecker(settingActivity).startDownload(
                    releaseInfo.getUrl(), settingActivity);

            // Each accepted click replaces the stored loading dialog, so ProgressUpdateRunnable
            // updates this latest one.
            SettingActivity.setLoadingDialog(settingActivity,
                    new UpgradeProgressDialog(settingActivity, releaseInfo));
            SettingActivity.getLoadingDialog(settingActivity).setCancelable(true);
            SettingActivity.getLoadingDialog(settingActivity).show();
        }
        // Runs on both branches, so the update dialog closes even when the download was refused.
        SettingActivity.getUpdateDialog(settingActivity).dismiss();
    }
}
