/*
 * Handles the getFriendList reply. It removes the signed-in user from the friend list and delivers
 * the result without caching it. Client codes 40001, 40002 and 40005 trigger onStart, and every
 * other failure goes to onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZchatFriendInfo;

import java.io.IOException;

final class FriendListFilterCallback implements ResultCallback2 {

    final FriendApi.FriendInfoCallback callback;

    FriendListFilterCallback(FriendApi.FriendInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) throws IOException {
        ZchatFriendInfo info = (ZchatFriendInfo) object;
        removeSelfAndDeliver(info);
    }

    public void removeSelfAndDeliver(ZchatFriendInfo info) {
        // A null reply or null list skips the filtering, and the caller still receives the reply,
        // which may be null.
        if (info != null && info.getFriendsInfo() != null) {
            // remove current user
            ZChatFriend friend = new ZChatFriend();
            friend.setUserid(UserSession.getUserId(ZChatGlobals.context));
            // Removal relies on ZChatFriend's equals matching a probe that has only the user id
            // set; at most one element equal to the probe is removed.
            info.getFriendsInfo().remove(friend);
        }


        callback.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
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
