/*
 * Reacts to a follow-status reply by hiding the conversation's follow view and the view returned
 * by getInView. Both result branches set both views to GONE, so any successful reply hides them.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatUserIsFollowedInfo;
import com.jalvorix.zchat.presenter.activity.ConversationActivity;

public class FollowStatusErrorCallback implements FriendApi.FollowStatusCallback {
	final ConversationActivity activity;

    public FollowStatusErrorCallback(ConversationActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFailure(ResponseException ex) {
	}

	/**
	 * Expects a non-null reply, since isFollowStatus is called on it without a check.
	 */
	public void handleFollowInfo(ZChatUserIsFollowedInfo followInfo) {
		if (!followInfo.isFollowStatus()) {
			ConversationActivity.getFollowView(this.activity).setVisibility(View.GONE);
			ConversationActivity.getInView(this.activity).setVisibility(View.GONE);
		} else {
			ConversationActivity.getFollowView(this.activity).setVisibility(View.GONE);
			ConversationActivity.getInView(this.activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(ZChatUserIsFollowedInfo data) {
		// Failure and start leave the views as they are.
		this.handleFollowInfo(data);
	}

	@Override
	public void onStart() {

	}

}
