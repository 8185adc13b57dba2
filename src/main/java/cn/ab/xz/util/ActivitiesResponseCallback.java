/*
 * Receives the result of the activities request sent by ShareActivityManager.fetchActivities.
 * Every failure kind becomes a single listener.onFailure() call, and the exception is dropped. A
 * success is first written as JSON under the same cache key that fetchActivities read from, then
 * handed to the listener. That shared key is what lets the next fetchActivities call for the same
 * tab show this response before its own request returns.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.ActivitiesEntityInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class ActivitiesResponseCallback implements ResultCallback2 {

    /**
     * Key computed by fetchActivities for one tab; it must match the key used on the read side, or
     * the cache is never hit.
     */
    final String cacheKey;
    final Context context;
    final ShareActivityManager.ActivitiesListener listener;

    ActivitiesResponseCallback(String cacheKey, Context context, ShareActivityManager.ActivitiesListener listener) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        listener.onFailure();
    }

    @Override
    public void onClientException(ClientException e) {
        listener.onFailure();
    }

    @Override
    public void onServerException(ServerException e) {
        listener.onFailure();
    }

    @Override
    public void onOtherException(OtherException e) {
        listener.onFailure();
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        handleSuccess((ActivitiesEntityInfo) result);
    }

    public void handleSuccess(ActivitiesEntityInfo result) {
        // A failed cache write is only printed, so the listener still receives the fresh result.
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey,
                    JsonUtil.toJson(result), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onActivitiesLoaded(result);
    }
}
