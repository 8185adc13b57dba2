/*
 * Opens the PayIntro screen for a PayStepInputDialog by starting the shared BaseActivity with an
 * activity_proxy extra naming the screen to show.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;

import com.yintong.secure.activity.BaseActivity;

class IntroButtonClickListener implements View.OnClickListener {
	final PayStepInputDialog owner;

	IntroButtonClickListener(PayStepInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner.context, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayIntro");
		this.owner.context.startActivity(intent);
	}
}
