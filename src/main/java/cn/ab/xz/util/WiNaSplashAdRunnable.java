/*
 * Delayed fallback for the WiNa splash: when run, it enters the home screen if no ad has been
 * shown, and logs that the delayed path ran.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class WiNaSplashAdRunnable implements Runnable {
    final LauncherActivity activity;

    public WiNaSplashAdRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!LauncherActivity.isAdShown(activity)) {
            LauncherActivity.callEnterHome(activity);
            LogUtil.debug("LauncherActivityTag", "WiNaSplashAd_postDelayed");
        }
    }
}
