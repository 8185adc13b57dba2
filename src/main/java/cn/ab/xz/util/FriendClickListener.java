/*
 * Opens the homepage activity for the clicked friend, passing the friend as an intent extra;
 * CLEAR_TOP means that if that activity is already in the task, the activities above it are
 * finished instead of a second copy being stacked.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvorix.zchat.entity.ZChatFriend;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

class FriendClickListener implements View.OnClickListener {
	final AlbumAdapter adapter;
	final ZChatFriend friend;
	FriendClickListener(AlbumAdapter adapter, ZChatFriend friend) {
		this.adapter = adapter;
		this.friend = friend;
	}
	@Override
	public void onClick(View v) {
		Context context = v.getContext();
		Intent intent = new Intent(context, ZChatHomepageActivity.class);
		intent.putExtra (ZChatHomepageActivity.USER_EXTRA_NAME, friend);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
