/*
 * Timeout task for the third-screen activity. When run, it logs a debug line and finishes the
 * activity unless isWinaSplashAdShowing is true, the flag that ThirdScreenWinaAdListener sets on
 * display.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenWinaTimeoutRunnable implements Runnable {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenWinaTimeoutRunnable(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void run() {
        if (!ThirdScreenOnAdActivity.isWinaSplashAdShowing(thirdScreenActivity)) {
            LogUtil.debug("ThirdScreenOnAdTag", "showWinaSplashAd_postDelayed");
            thirdScreenActivity.finish();
        }
    }
}
