/*
 * Holds the task that created it and its interstitial ad; it overrides none of AdListenerAdapter's
 * callbacks.
 */
package cn.ab.xz.util;

class HalfInterstitialAdListener extends AdListenerAdapter {
    final HalfInterstitialAdTask task;
    final InterstitialAd interstitialAd;

    HalfInterstitialAdListener(HalfInterstitialAdTask task, InterstitialAd interstitialAd) {
        this.task = task;
        this.interstitialAd = interstitialAd;
    }
}
