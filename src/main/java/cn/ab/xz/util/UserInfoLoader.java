package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.user.bean.UserInfo;
import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.entity.ZChatUserInfo;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

public class UserInfoLoader extends ObserverRegistry {

    /**
     * Posts each account info InvitationCodeLoader delivers to this loader's observers as well;
     * held here, so the weak reference that InvitationCodeLoader keeps stays set.
     */
    private static final Observer accountInfoRelay = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof UserInfo) {
                UserInfoLoader.notifyObservers(data);
            }
        }
    };
    private static final WeakReference<Observer> accountInfoRelayRef = new WeakReference<Observer>(accountInfoRelay);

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

    /**
     * Loads the signed-in account's info (the cached copy first, then the server's) by
     * InvitationCodeLoader's load; each account info it delivers is posted to this loader's
     * observers too.
     */
    public static void loadUserInfo(BaseActivity activity) {
        InvitationCodeLoader.addObserver(accountInfoRelayRef);
        InvitationCodeLoader.loadInvitationCode(activity);
    }
}
