package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUpdateInfo;
import com.jalvorix.zchat.presenter.activity.ZChatInfoEditActivity;

/**
 * Closes the edit screen once the profile is saved; FriendUpdateCallback has already posted the
 * new info to the other screens.
 */
public class FriendSubmitCallback implements UserProfileApi.UpdateProfileCallback {

    final ZChatInfoEditActivity activity;

    public FriendSubmitCallback(ZChatInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZChatUpdateInfo data) {
        activity.showProgress(false);
        activity.finish();
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }
}
