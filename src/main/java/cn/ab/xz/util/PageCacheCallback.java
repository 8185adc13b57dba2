/*
 * Completes FriendApi.getFriendsByType. Each friend page reply is stored as JSON under its
 * type-and-page key and then delivered, so a later call with useCache set shows it first. Client
 * codes 40001, 40002 and 40005 go to onStart, and all other failures to onFailure.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.io.IOException;

/**
 * Caches the received page data before delivering it.
 */
final class PageCacheCallback implements ResultCallback2 {

    final String cacheKey;

    final Context context;

    final FriendApi.FriendInfoCallback callback;

    PageCacheCallback(String cacheKey, Context context, FriendApi.FriendInfoCallback callback) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) throws IOException {
        ZchatFriendInfo info = (ZchatFriendInfo) object;
        cacheAndDeliver(info);
    }

    /**
     * Unlike SelfFilteredFriendCallback, the list is cached and delivered as received, including
     * the current user if present; a failed write is printed and delivery continues.
     */
    public void cacheAndDeliver(ZchatFriendInfo info) {
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
        // Other client codes fall through to onFailure, just like server, connection and other
        // exceptions.
        if (e.getErrorCode() == 40001 || e.getErrorCode() == 40002 || e.getErrorCode() == 40005) {
            callback.onStart();
        } else {
            callback.onFailure(e);
        }
    }

    @Override
    public void onServerException(ServerException e) {
        callback.onFailure(e);
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        callback.onFailure(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        callback.onFailure(e);
    }

}
