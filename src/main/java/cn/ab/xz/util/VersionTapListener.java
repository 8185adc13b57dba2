/*
 * clickTimes is a sliding window of tap times owned by the activity.
 */
package cn.ab.xz.util;

import android.os.SystemClock;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.SettingActivity;

/**
 * Shows the hidden feedback item once all recorded taps fall within 500 ms.
 */
public class VersionTapListener implements View.OnClickListener {

    final SettingActivity activity;

    public VersionTapListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shifting left drops the oldest tap and frees the last slot for this one. With four slots
        // and taps at 1000, 1100, 1200 and 1300 ms, clickTimes[0] is 1000, which is at least 1300
        // - 500, so the item appears.
        System.arraycopy(activity.clickTimes, 1,
                activity.clickTimes, 0, activity.clickTimes.length - 1);
        activity.clickTimes[activity.clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (activity.clickTimes[0] >= SystemClock.uptimeMillis() - 500) {
            SettingActivity.getFeedbackItem(activity).setVisibility(View.VISIBLE);
        }
    }
}
