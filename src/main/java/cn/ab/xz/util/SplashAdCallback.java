package cn.ab.xz.util;

/**
 * Listener of the ad (video or interstitial) that BannerAd preloads and shows over the screen; the
 * same events as ApiCallbackMarker.
 */
public interface SplashAdCallback extends ApiCallbackMarker {
}
