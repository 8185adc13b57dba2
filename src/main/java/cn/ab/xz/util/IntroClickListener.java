/*
 * Opens the PayIntro screen for a PayDialog by starting BaseActivity with an activity_proxy extra
 * naming which screen it should act as.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.yintong.secure.activity.BaseActivity;

class IntroClickListener implements View.OnClickListener {
	final PayDialog owner;

	IntroClickListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.owner.mContext, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayIntro");
		this.owner.mContext.startActivity(intent);
	}
}
