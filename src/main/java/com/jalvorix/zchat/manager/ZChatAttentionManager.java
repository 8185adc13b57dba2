/*
 * Keeps one follow/unfollow listener in a static field and starts follow-state changes.
 * changeAttention normalizes the user id to its base form and shows the activity's progress
 * indicator. It then passes the request to FriendApi with a FollowCallback built from the same
 * activity, op type and id.
 */
package com.jalvorix.zchat.manager;

import cn.ab.xz.util.FollowCallback;
import cn.ab.xz.util.ObserverRegistry;
import cn.ab.xz.util.AccountIdentifier;
import cn.ab.xz.util.FriendApi;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ZChatGlobals;

import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

public class ZChatAttentionManager extends ObserverRegistry {

	/**
	 * Because this is static, one listener is shared by every caller until setListener or
	 * clearListener replaces it.
	 */
	private static AttentionListener listener;

	public static enum FollowStatus {
		alreadyFollowed, alreadyUnFollowed
	}

	public interface AttentionListener {
		public boolean onUnfollowed(String id);

		public boolean onFollowed(String id);
	}

	public static void clearListener() {
		listener = null;
	}

	public static AttentionListener getListener() {
		return listener;
	}

	public static void setListener(AttentionListener listener) {
		ZChatAttentionManager.listener = listener;
	}


	public static void changeAttention(String userId, int opType,
			ZChatBaseActivity activity) {
		userId = AccountIdentifier.toBaseId(userId);
		LogUtil.debug("ZChatAttentionManagerTag", "opType==" + opType
				+ "attentionUserId==" + userId);
		activity.showProgress(true);
		FriendApi.followUser(ZChatGlobals.context, userId, opType,
				new FollowCallback(activity, opType, userId));
	}


}
