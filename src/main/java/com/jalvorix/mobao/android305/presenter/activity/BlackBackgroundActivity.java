/*
 * Shows a black full-screen layout that closes when its content is clicked, on a touch outside, or
 * when a "SMARTLOCKER_ACTION_finish_hide_activity" broadcast arrives. The receiver is registered
 * in onCreate and unregistered in onDestroy, so it listens only while the screen exists.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.ab.xz.util.BlackBackgroundCloseListener;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;

public class BlackBackgroundActivity extends Activity {
	private FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets one window flag bit on the current attributes before the content view is added.
		this.getWindow().getAttributes().flags |= 524288;
		View childView = View.inflate(this,
				R.layout.activity_black_background, null);
		this.setContentView(childView);
		LogUtil.debug("BlackBackgroundActivityTag",
				"BlackBackgroundActivityOnCreate");
		finishReceiver = new FinishReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("SMARTLOCKER_ACTION_finish_hide_activity");
		this.registerReceiver(finishReceiver, intentFilter);
		this.setFinishOnTouchOutside(true);
		childView.setOnClickListener(new BlackBackgroundCloseListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {

			// unregisterReceiver throws when the receiver is not registered; that case is ignored.
			unregisterReceiver(finishReceiver);
		} catch (Exception e) {
		}
	}

	class FinishReceiver extends BroadcastReceiver {

		private FinishReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast that matches the filter finishes this activity.
			finish();
		}

	}
}
