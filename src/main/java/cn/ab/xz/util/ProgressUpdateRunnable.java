/*
 * Runnable that pushes a fixed progress value and label to the settings activity's loading dialog.
 * It does nothing when that dialog is null, for example before a download has created one.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;

public class ProgressUpdateRunnable implements Runnable {
    final SettingActivity settingActivity;
    final int progress;
    final String text;

    public ProgressUpdateRunnable(SettingActivity settingActivity, int progress, String text) {
        this.settingActivity = settingActivity;
        this.progress = progress;
        this.text = text;
    }

    @Override
    public void run() {
        if (SettingActivity.getLoadingDialog(settingActivity) != null) {
            SettingActivity.getLoadingDialog(settingActivity).updateProgress(progress, text);
        }
    }
}
