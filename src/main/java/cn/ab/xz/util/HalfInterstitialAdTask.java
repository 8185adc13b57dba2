/*
 * When run, builds an interstitial ad for the bridge owner's activity, sets a
 * HalfInterstitialAdListener holding this task and the ad, then loads it.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class HalfInterstitialAdTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public HalfInterstitialAdTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialAd interstitialAd = new InterstitialAd(owner.activity, "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID");

        interstitialAd.setAdListener(new HalfInterstitialAdListener(this, interstitialAd));

        interstitialAd.loadAd();
    }
}
