package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserInfo;

/**
 * Posts loaded user info through ObserverRegistry. Failure and start are ignored, so nothing is posted
 * on error.
 */
final class UserInfoCallback implements FriendApi.UserInfoCallback {
    @Override
    public void onFailure(ResponseException e) {

    }

    public void onUserInfo(ZChatUserInfo body) {

        ObserverRegistry.notifyObservers(body);
    }

    @Override
    public void onSuccess(ZChatUserInfo result) {
        onUserInfo(result);
    }

    @Override
    public void onStart() {

    }
}
