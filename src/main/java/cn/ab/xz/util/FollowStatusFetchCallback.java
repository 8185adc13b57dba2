/*
 * Tracks whether the chat partner follows the user, for the fee logic in ChatFeeHelper. The state
 * becomes UNKNOWN when a request starts or fails, and FOLLOWED or UNFOLLOWED after a reply. Only a
 * reply, and only while the activity is running, triggers handleBeFollowedState.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class FollowStatusFetchCallback implements FriendApi.FollowStatusCallback {
	final ConversationActivity.ChatFeeHelper state;

    public FollowStatusFetchCallback(ConversationActivity.ChatFeeHelper state) {
        this.state = state;
    }

	@Override
	public void onFailure(ResponseException ex) {
		ConversationActivity.ChatFeeHelper.setBeFollowed(
    			this.state,
    			ConversationActivity.BeFollowed.UNKNOWN);
	}

	public void handleFollowInfo(ZChatUserIsFollowedInfo followInfo) {
		ConversationActivity.ChatFeeHelper.setBeFollowed(
    			this.state,
    			followInfo.isFollowStatus()
				? ConversationActivity.BeFollowed.FOLLOWED : ConversationActivity.BeFollowed.UNFOLLOWED);
        // The new state is stored even after the activity stops; only the follow-up handling is
        // skipped.
        if (this.state.activity.isActivityRunning()) {
        	ConversationActivity.ChatFeeHelper.handleBeFollowedState(this.state);
        }
	}

	@Override
	public void onSuccess(ZChatUserIsFollowedInfo data) {
		this.handleFollowInfo(data);
	}

	@Override
	public void onStart() {
		ConversationActivity.ChatFeeHelper.setBeFollowed(
    			this.state,
    			ConversationActivity.BeFollowed.UNKNOWN);
	}

}
