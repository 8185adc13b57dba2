package cn.ab.xz.util;

/**
 * Interface with no methods, accepted by one BannerAd constructor.
 */
public interface SplashAdCallback {
}
