/*
 * Activity that sets empty app info and starts Session with itself as context when created, and
 * calls Session.stop before the superclass teardown when destroyed.
 */
package com.jalvorix.BehaviorStatistic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.util.Date;
import java.util.LinkedHashMap;

public class MainActivity extends Activity {

	public void btnGenLogOnClick(View view) {
		Date d = new Date();
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("userId", "user001");
		args.put("token", "ad001");
		args.put("startTime", d);
		args.put("endTime", d);

		for (int i = 0; i < 10; i++) {
		}

	}

	public void btnSendLogOnClick(View view) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Session.setAppInfo("", "", "");
		// Passing this activity gives Device a context and queues background creation of four
		// shared loggers.
		Session.start("", "", this);
	}

	@Override
	protected void onDestroy() {
		Session.stop();
		super.onDestroy();
	}

}
