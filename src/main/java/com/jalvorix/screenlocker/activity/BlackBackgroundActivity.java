/*
 * Shows the black background layout over the lock screen and closes it in any of three ways: a tap
 * on its content, a touch outside its window, or a broadcast with the finish action. The receiver
 * for that broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.jalvorix.screenlocker.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.ab.xz.zc.Logger;

import com.jalvorix.screenlocker.R;

public class BlackBackgroundActivity extends Activity {

    private FinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show-when-locked flag is set on the window attributes before the content is
        // attached.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        View view = View.inflate(this, R.layout.activity_black_background, null);
        setContentView(view);
        Logger.info("BlackBgAcTag", "BlackBackgroundActivityOnCreate");
        finishReceiver = new FinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SMARTLOCKER_ACTION_finish_hide_activity");
        // Registered for the activity's lifetime, so another component can close it with that
        // action.
        registerReceiver(finishReceiver, intentFilter);
        setFinishOnTouchOutside(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so destroy never fails here.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception ignored) {

        }
    }

    class FinishReceiver extends BroadcastReceiver {

        private FinishReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
