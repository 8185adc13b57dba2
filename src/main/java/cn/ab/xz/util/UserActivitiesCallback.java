/*
 * Completes ShareActivityManager.fetchUserActivities. Failures pass the exception itself to
 * onError. A success is first written as JSON under the shared userActivitiesCacheKey and then
 * delivered to the listener. Because every call uses the same key, this write replaces whatever an
 * earlier request or cacheUserActivities stored, and the next call with showCache set reads it
 * back.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.UserActivitiesEntityInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class UserActivitiesCallback implements ResultCallback2 {

    final Context context;
    final ShareActivityManager.UserActivitiesListener listener;

    UserActivitiesCallback(Context context, ShareActivityManager.UserActivitiesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        listener.onError(e);
    }

    @Override
    public void onClientException(ClientException e) {
        listener.onError(e);
    }

    @Override
    public void onServerException(ServerException e) {
        listener.onError(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        listener.onError(e);
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        handleSuccess((UserActivitiesEntityInfo) result);
    }

    public void handleSuccess(UserActivitiesEntityInfo info) {
        // A failed cache write is only printed; the listener still receives the fresh data.
        try {
            FileCacheUtil.writeToCacheFolder(ShareActivityManager.userActivitiesCacheKey,
                    JsonUtil.toJson(info), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onUserActivitiesLoaded(info);
    }
}
