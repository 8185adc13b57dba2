package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserInfo;

/**
 * Posts loaded user info through BaseLoader. Failure and start are ignored, so nothing is posted
 * on error.
 */
final class UserInfoCallback implements FriendApi.UserInfoListener {
    @Override
    public void onFailure(ResponseException e) {

    }

    public void onUserInfo(ZChatUserInfo body) {

        BaseLoader.post(body);
    }

    @Override
    public void onSuccess(Object o) {
        onUserInfo((ZChatUserInfo) o);
    }

    @Override
    public void onStart() {

    }
}
