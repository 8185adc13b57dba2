/*
 * Handles the tap on the guide page image that ends onboarding. It records a successful launch,
 * starts the daemon service and the home screen, and then schedules message 100 on the launcher's
 * handler one second later.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ImageView;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class LaunchSuccessClickListener implements View.OnClickListener {
    final LauncherActivity.GuidePagerAdapter activityHolder;
    final ImageView image;

    public LaunchSuccessClickListener(LauncherActivity.GuidePagerAdapter guidePagerAdapter, ImageView imageView) {
        this.activityHolder = guidePagerAdapter;
        this.image = imageView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activityHolder.activity.setProgressVisible(true);
        // Turning off clicks keeps a second tap from running the launch sequence again.
        this.image.setClickable(false);
        // The flag is stored as true in the "configure" preferences.
        AppConfigUtil.putBoolean(BaseApplication.getContext(), "configure", LauncherActivity.SUCCESSFUL_LAUNCH, true);
        DaemonStarter.startDaemonService(this.activityHolder.activity);
        this.activityHolder.activity.startHomeActivity(true);
        LauncherActivity.getHandler(this.activityHolder.activity).sendEmptyMessageDelayed(100, 1000);
    }
}
