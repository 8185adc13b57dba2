/*
 * Runnable that shows a download-failed alert and then cancels the settings activity's presenter,
 * in that order.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class DownloadFailedTask implements Runnable {

    final SettingActivity activity;

    public DownloadFailedTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Misc.alert("下载失败");
        SettingActivity.getPresenter(activity).cancel();
    }
}
