/*
 * Passes the fetched follow status of the homepage's user to the activity for display. Start and
 * failure are ignored, so the shown state stays as it was.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

public class HomepageFollowStatusCallback implements FriendApi.FollowStatusCallback {


    final ZChatHomepageActivity activity;

    public HomepageFollowStatusCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Skipped once the activity is no longer running.
     */
    public void showFollowState(ZChatUserIsFollowedInfo state) {
        if (!activity.isActivityRunning()) {
            return;
        }

        // state must be non-null here, and only its boolean follow flag is passed on.
        activity.showFollowState(state.isFollowStatus());
    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatUserIsFollowedInfo state) {
        showFollowState(state);
    }
}
