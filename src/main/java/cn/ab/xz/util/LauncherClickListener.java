/*
 * Click handler on the launcher screen that sends the user straight to home through
 * LauncherActivity.callEnterHome, whichever view was clicked.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class LauncherClickListener implements View.OnClickListener {
    final LauncherActivity activity;

    public LauncherClickListener(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LauncherActivity.callEnterHome(activity);
    }
}
