/*
 * Handles the points reply for ScoreApi. On success it writes the ScoreInfo as JSON under the
 * cache key it was given, then passes the value to ScoreCallback. Client error codes 40001, 40002
 * and 40005 become onTokenInvalid. All other failures become onFailure without the exception.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.ScoreInfo;

import java.io.IOException;

final class ScoreCacheCallbackAdapter implements ResultCallback2 {

    /**
     * This is the same key that ScoreApi.fetchScoreCached read from, so the next cached read
     * returns this reply.
     */
    final String cacheKey;
    final Context context;
    final ScoreApi.ScoreCallback callback;

    ScoreCacheCallbackAdapter(String cacheKey,
                              Context context,
                              ScoreApi.ScoreCallback callback) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final ScoreInfo info = (ScoreInfo) result;
        deliverScore(info);
    }

    public void deliverScore(ScoreInfo scoreInfo){
        // A failure to serialise or write is only printed; the callback still receives the fresh
        // value, and the cache then holds the previous copy, if any.
        try {
            final String jsonStr = JsonUtil.toJson(scoreInfo);
            FileCacheUtil.writeToCacheFolder(cacheKey, jsonStr, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onScoreInfo(scoreInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        // Any client code other than the three listed, for example 40003, ends in onFailure.
        switch(exception.getErrorCode()) {
	        case 40001:
	        case 40002:
	        case 40005:
	            callback.onTokenInvalid();
	            break;
	        default:
	            callback.onFailure();
    	}
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onFailure();
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onFailure();
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onFailure();
    }
}
