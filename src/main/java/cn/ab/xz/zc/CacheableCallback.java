package cn.ab.xz.zc;

/**
 * A ResponseCallback that may first answer from its cache: InternetClient calls loadCache with the
 * request's key and sends the request once the listener's onFinish is called.
 */
public interface CacheableCallback extends ResponseCallback {
    void loadCache(String cacheKey, OnCacheFinishListener listener);

    interface OnCacheFinishListener {
        void onFinish();
    }
}
