package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

/**
 * Sets the homepage follow button to match the follow status in the response.
 */
public class HomepageFollowStatusCallback implements FriendApi.FollowStatusCallback {


    final ZChatHomepageActivity activity;

    public HomepageFollowStatusCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Skipped once the activity is no longer running. The status is stored first, and the branch
     * reads the stored value back.
     */
    public void showFollowState(ZChatUserIsFollowedInfo state) {
        if (!activity.isActivityRunning()) {
            return;
        }

        ZChatHomepageActivity.setFollowed(activity, state.isFollowStatus());
        // Each branch sets all four views, so repeated responses switch cleanly between states.
        // Followed shows the grey background with the followed label. Not followed shows the
        // yellow background with the icon and attention label.
        if (ZChatHomepageActivity.isFollowed(activity)) {
            ZChatHomepageActivity.getAttentionLayout(activity)
                    .setBackgroundResource(R.drawable.grey_color_button_bg);  // 修改布局背景颜色
            ZChatHomepageActivity.getFollowedTextView(activity)
                    .setVisibility(View.VISIBLE);
            ZChatHomepageActivity.getAttentionIcon(activity)
                    .setVisibility(View.GONE);
            ZChatHomepageActivity.getAttentionTextView(activity)
                    .setVisibility(View.GONE);
        } else {
            ZChatHomepageActivity.getAttentionLayout(activity)
                    .setBackgroundResource(R.drawable.yellow_color_button_bg);
            ZChatHomepageActivity.getFollowedTextView(activity)
                    .setVisibility(View.GONE);
            ZChatHomepageActivity.getAttentionIcon(activity)
                    .setVisibility(View.VISIBLE);
            ZChatHomepageActivity.getAttentionTextView(activity)
                    .setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatUserIsFollowedInfo obj) {
        ZChatUserIsFollowedInfo state = (ZChatUserIsFollowedInfo) obj;
        showFollowState(state);
    }
}
