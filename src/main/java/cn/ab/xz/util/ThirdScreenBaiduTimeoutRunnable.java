/*
 * Timeout task for the third-screen activity. When run, it logs a debug line and finishes the
 * activity unless isBaiduInterstitialShowing reports the interstitial as displayed. A load that
 * never displays therefore does not leave the screen open.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenBaiduTimeoutRunnable implements Runnable {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenBaiduTimeoutRunnable(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void run() {
        if (!ThirdScreenOnAdActivity.isBaiduInterstitialShowing(thirdScreenActivity)) {
            LogUtil.debug("ThirdScreenOnAdTag", "BaiduLoadInterstitialAd_postDelayed");
            thirdScreenActivity.finish();
        }
    }
}
