/*
 * Holds the task that created it and that task's interstitial ad; it overrides none of
 * AdListenerAdapter's callbacks.
 */
package cn.ab.xz.util;

class HalfAndFullInterstitialAdListener extends AdListenerAdapter {
    final HalfAndFullInterstitialAdTask task;
    final InterstitialAd interstitialAd;

    HalfAndFullInterstitialAdListener(HalfAndFullInterstitialAdTask task, InterstitialAd interstitialAd) {
        this.task = task;
        this.interstitialAd = interstitialAd;
    }

}
