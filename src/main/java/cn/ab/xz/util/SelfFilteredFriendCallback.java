/*
 * Completes FriendApi.getFriendsPage. The reply is filtered to drop the signed-in user, written to
 * the file cache under the page key, and then delivered. This order means the cached copy that
 * getFriendsPage shows on a later call is already filtered. Client codes 40001, 40002 and 40005 go
 * to onStart, and everything else to onFailure.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.io.IOException;

/**
 * Removes the current user from the received friend list, caches the result and delivers it.
 */
final class SelfFilteredFriendCallback implements ResultCallback2 {

    final String cacheKey;

    final Context context;

    final FriendApi.FriendInfoCallback callback;

    SelfFilteredFriendCallback(String cacheKey, Context context, FriendApi.FriendInfoCallback callback) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) throws IOException {
        ZchatFriendInfo info = (ZchatFriendInfo) object;
        cacheAndDeliver(info);
    }

    public void cacheAndDeliver(ZchatFriendInfo info) {
        // A null reply or null friend list skips the filtering but is still written to the cache
        // and delivered.
        if (info != null && info.getFriendsInfo() != null) {
            // remove current user
            ZChatFriend friend = new ZChatFriend();
            friend.setUserid(UserSession.getUserId(ZChatGlobals.context));
            // Works only through ZChatFriend's equals: the probe carries just the user id, and one
            // entry equal to it is removed before the write below.
            info.getFriendsInfo().remove(friend);
        }

        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
        // Apart from these three codes, every client, server, connection and other failure reaches
        // onFailure unchanged.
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
