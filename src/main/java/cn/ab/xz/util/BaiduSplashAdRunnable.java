/*
 * Delayed fallback for the launcher's splash ad: when run, it enters the home screen unless the ad
 * was skipped, and then logs that the delayed path ran.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class BaiduSplashAdRunnable implements Runnable {
    final LauncherActivity activity;

    public BaiduSplashAdRunnable(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!LauncherActivity.isAdSkipped(activity)) {
            LauncherActivity.callEnterHome(activity);
            LogUtil.debug("LauncherActivityTag", "BaiduSplashAd_postDelayed");
        }
    }
}
