/*
 * Fetches the user's points and can serve a cached copy first. The cache key is built from the
 * score endpoint, read before the request, and handed to ScoreCacheCallbackAdapter, which writes
 * the fresh reply under the same key. With the cache on, a caller may therefore get onScoreInfo
 * twice: cached data at once, then server data.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.bean.InputBean;
import com.jalvorix.user.bean.ScoreInfo;

/**
 * 积分查询接口。
 */
public class ScoreApi {
	
    /**
     * 积分回调
     */
    public interface ScoreCallback extends TokenInvalidListener {
        void onFailure();
        void onScoreInfo(ScoreInfo scoreInfo);
    }

    /**
     * 获取积分。如果有本地缓存则先提供本地缓存。
     */
    public static void fetchScore(final Context context,
                                  final String token,
                                  final ScoreCallback callback) {
        fetchScoreCached(true, context, token, callback);
    }

    /**
     * 获取积分。
     * @param useCache true表示有本地缓存时先用缓存。false表示不使用缓存。
     */
    public static void fetchScoreCached(boolean useCache,
                                        final Context context,
                                        final String token,
                                        final ScoreCallback callback) {

        final String serverPath = ApiUrls.Endpoints.getScoreUrl();
        // The key is derived from the endpoint path with "getScore" appended, so the reader here
        // and the writer in the adapter always agree as long as both use this one value.
        final String cacheKey = StringCodec2.encode(serverPath + "getScore");

        // A cached value reaches the callback on the calling thread before the request is sent; a
        // read or parse error, or a null result, is skipped and the request still goes out.
        if (useCache)
            try {
                final String jsonStr = FileCacheUtil.readFromCacheFolder(cacheKey, context);
                final ScoreInfo info = JsonUtil.fromJson(jsonStr, ScoreInfo.class);
                if (info != null)
                    callback.onScoreInfo(info);
            } catch (Exception e) {
                e.printStackTrace();
            }

        final ScoreCacheCallbackAdapter cb = new ScoreCacheCallbackAdapter(cacheKey, context, callback);
        final InputBean in = new InputBean();
        in.addHeader("Accept-Version", ApiUrls.Endpoints.getScoreMimeType());
        in.addHeader("Token", token);

        final String url = ApiUrls.Endpoints.getScoreUrl();

        HttpClient.get(url, in, ScoreInfo.class, cb);
    }
}
