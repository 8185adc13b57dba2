package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;

public class UserInfoLoader extends ObserverRegistry {

    /**
     * Fetches the signed-in user's info. UserInfoCallback posts the result.
     */
    public static void loadCurrentUserInfo() {
        FriendApi.fetchUserInfo(true, ZChatGlobals.context,
                UserSession.getUserId(ZChatGlobals.context), new UserInfoCallback());
    }

    /**
     * Sends friend as a profile update. On success, the same friend is posted wrapped in a user
     * info.
     */
    public static void fetchFriendInfo(Context context, ZChatFriend friend, UserProfileApi.UpdateProfileCallback callback) {
        UserProfileApi.updateProfile(context, friend, new FriendUpdateCallback(callback, friend));
    }

    /**
     * Posts changed user info to the observers, as a load does.
     */
    public static void saveUserInfo(ZChatUserInfo userInfo) {
        notifyObservers(userInfo);
    }
}
