/*
 * Shows the chat list screen: a header with the message title and a back button, and a friends
 * fragment that is told to load the default friends once the view is built.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.presenter.fragment.ZChatFriendsFragment;

/**
 * 聊天列表界面
 */
public class FriendsActivity extends ZChatBaseActivity {

	private static final String TAG = FriendsActivity.class.getSimpleName();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friends;
	}

	public static final Intent newIntent(Context context) {
		return new Intent(context, FriendsActivity.class);
	}

	@Override
	protected void initView() {
		setHeaderVisible(true);
		setTitleResId(R.string.message);
		setBackVisible(true);
		((ZChatFriendsFragment) getSupportFragmentManager().findFragmentById(R.id.zchat_fragment_friends)).loadDefaultFriends();
	}
}
