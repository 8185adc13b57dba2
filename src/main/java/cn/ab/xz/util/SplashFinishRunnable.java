/*
 * Runnable that finishes the splash ad activity unless isAdShown reports an ad displayed. Once
 * SplashAdDelegate marks an ad shown, closing waits for that ad's dismissal.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.SplashAdActivity;

public class SplashFinishRunnable implements Runnable {
    final SplashAdActivity splashActivity;

    public SplashFinishRunnable(SplashAdActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (!SplashAdActivity.isAdShown(splashActivity)) {
            splashActivity.finish();
        }
    }
}
