/*
 * Delayed launch step: unless the agreement was clicked, it starts the daemon service and the home
 * screen and schedules message 100 on the launcher handler one second later.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class LauncherStartRunnable implements Runnable {
    final LauncherActivity activity;

    public LauncherStartRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!LauncherActivity.isAgreementClicked(activity)) {
            DaemonStarter.startDaemonService(activity);
            activity.startHomeActivity(true);
            LauncherActivity.getHandler(activity).sendEmptyMessageDelayed(100, 1000);
        }
    }
}
