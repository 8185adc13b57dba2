package cn.ab.xz.util;

/**
 * Listener of a splash ad that BannerAd shows in a container; the same events as ApiCallbackMarker.
 */
public interface ApiResultMarker extends ApiCallbackMarker {
}
