/*
 * Puts the fetched user's friend info on the homepage activity, then asks the activity to bind
 * that info to its views.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageUserInfoCallback implements FriendApi.UserInfoCallback {

    final ZChatHomepageActivity activity;

    public HomepageUserInfoCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    public void showUserInfo(ZChatUserInfo userInfo) {
        // This runs whether or not the activity is still running, and it needs a non-null
        // userInfo.
        ZChatHomepageActivity.setZChatFriend(activity, userInfo.getFriendInfo());
        ZChatHomepageActivity.bindFriendInfoFor(activity);
    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatUserInfo userInfo) {
        showUserInfo(userInfo);
    }
}
