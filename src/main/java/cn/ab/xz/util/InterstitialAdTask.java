/*
 * Runnable that, when run, builds an interstitial ad for the bridge's activity with the given
 * payload. It attaches an InterstitialAdListener holding this task and the ad, then starts loading
 * the ad.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class InterstitialAdTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String payload;

    public InterstitialAdTask(RefreshWebViewActivity.JsBridge owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        InterstitialAd interstitialAd = new InterstitialAd(owner.activity, "YOUR_AD_APP_ID", payload);

        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd));

        interstitialAd.loadAd();
    }
}
