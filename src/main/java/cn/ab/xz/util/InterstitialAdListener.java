/*
 * Listener set on an interstitial ad by InterstitialAdTask; it keeps the task that created it and
 * that ad.
 */
package cn.ab.xz.util;

class InterstitialAdListener extends AdListenerAdapter {
    final InterstitialAdTask task;
    final InterstitialAd interstitialAd;

    InterstitialAdListener(InterstitialAdTask task, InterstitialAd interstitialAd) {
        this.task = task;
        this.interstitialAd = interstitialAd;
    }
}
