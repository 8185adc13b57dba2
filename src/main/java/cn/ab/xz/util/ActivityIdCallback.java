/*
 * Adapts the network callback for ShareActivityManager.fetchActivityId to ActivityIdListener. All
 * four exception kinds become onFailure() without the exception. onSuccess casts the result to
 * ActivityIdInfo and forwards it untouched. Unlike the activities callback, nothing is cached
 * here.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ActivityIdInfo;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

final class ActivityIdCallback implements ResultCallback2 {

    final ShareActivityManager.ActivityIdListener listener;

    ActivityIdCallback(ShareActivityManager.ActivityIdListener listener) {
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
        // The cast relies on the request having been made with ActivityIdInfo.class as the result
        // type.
        handleSuccess((ActivityIdInfo) result);
    }

    public void handleSuccess(ActivityIdInfo result) {
        listener.onActivityIdLoaded(result);
    }
}
