/*
 * Message handler for the launcher screen that dispatches on msg.what: 99 starts the daemon
 * service, 100 finishes the activity, 1002 opens the home activity, and the activity's ad message
 * value ticks the ad countdown.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.presenter.activity.LauncherActivity;

public class LauncherHandler extends Handler {

    final LauncherActivity activity;

    public LauncherHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 99) {
            DaemonStarter.startDaemonService(activity);
        } else if (msg.what == 100) {
            activity.finish();
        } else if (msg.what == 1002) {
            activity.startHomeActivity(true);
        } else if (msg.what == LauncherActivity.getAdMessageWhat(activity) && !activity.isFinishing() && !LauncherActivity.isDestroyed(activity)) {
            String countDownNum = LauncherActivity.getCountdownText(activity).getText().toString();
            try {
                // The shown number is lowered by one and the tick is rescheduled while the result
                // is positive; for example, text 3 becomes 2, then 1, and from 1 the result 0
                // stops the loop with the text left at 1.
                int num = Integer.parseInt(countDownNum);
                num = num - 1;
                if (num > 0) {
                    LauncherActivity.getCountdownText(activity).setText(num+"");
                    LauncherActivity.getHandler(activity).sendEmptyMessageDelayed(LauncherActivity.getAdMessageWhat(activity), LauncherActivity.getAdDelayMillis(activity));
                }
            } catch (Exception e) {
                // Reached when the text is not a number; the countdown then stops rescheduling.
                e.printStackTrace();
            }
        }
    }

}
