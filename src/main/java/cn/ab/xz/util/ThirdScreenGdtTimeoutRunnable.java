/*
 * Timeout task for the third-screen activity. When run, it logs a debug line and finishes the
 * activity unless isGdtAdShowing reports the ad as displayed, so an ad that never appears does not
 * keep the screen open.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenGdtTimeoutRunnable implements Runnable {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenGdtTimeoutRunnable(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void run() {
        if (!ThirdScreenOnAdActivity.isGdtAdShowing(thirdScreenActivity)) {
            LogUtil.debug("ThirdScreenOnAdTag", "GdtLoadInterstitialAd_postDelayed");
            thirdScreenActivity.finish();
        }
    }
}
