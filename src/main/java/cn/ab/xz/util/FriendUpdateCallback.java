/*
 * Wraps a profile update callback. Each result is forwarded to the caller when one was given, and
 * a null caller is allowed.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUpdateInfo;
import com.jalvorix.zchat.entity.ZChatUserInfo;

final class FriendUpdateCallback implements UserProfileApi.UpdateProfileCallback {

    final UserProfileApi.UpdateProfileCallback callback;
    final ZChatFriend friend;

    FriendUpdateCallback(UserProfileApi.UpdateProfileCallback callback, ZChatFriend friend) {
        this.callback = callback;
        this.friend = friend;
    }

    public void onUpdateInfo(ZChatUpdateInfo body) {
        if (callback != null) {
            callback.onSuccess(body);
        }

        // Observers get the friend object that was sent for update, wrapped in a new
        // ZChatUserInfo, not data from the response. This happens even when the caller is null.
        ZChatUserInfo userInfo = new ZChatUserInfo();
        userInfo.setFriendInfo(friend);

        ObserverRegistry.notifyObservers(userInfo);
    }

    @Override
    public void onSuccess(ZChatUpdateInfo updateInfo) {
        onUpdateInfo(updateInfo);
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFailure(ResponseException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
