/*
 * Handler that drives a visible seconds countdown on the third-screen ad activity. Each countdown
 * message reads the number shown in the countdown view and decrements it. It then either shows the
 * new value and schedules the next message after the activity's interval, or finishes the activity
 * at zero.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.presenter.activity.ad.ThirdScreenOnAdActivity;

public class ThirdScreenCountdownHandler extends Handler {
    final ThirdScreenOnAdActivity thirdScreenActivity;

    public ThirdScreenCountdownHandler(ThirdScreenOnAdActivity thirdScreenActivity) {
        this.thirdScreenActivity = thirdScreenActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the activity is finishing or destroyed are dropped, which
        // also ends the chain of delayed messages.
        if (!thirdScreenActivity.isFinishing() && !ThirdScreenOnAdActivity.isDestroyed(thirdScreenActivity)) {
            // Message codes other than the activity's countdown code are ignored.
            if (msg.what == ThirdScreenOnAdActivity.getCountdownMessage(thirdScreenActivity)) {
                String countdownText = ThirdScreenOnAdActivity.getCountdownView(thirdScreenActivity)
                        .getText().toString();
                int second;
                try {
                    // The view's text is the only counter state: "3" becomes 2 and is shown, while
                    // "1" becomes 0 and finishes. Text that is not a number throws, is printed,
                    // and stops the countdown without finishing.
                    second = Integer.parseInt(countdownText);
                    second = second - 1;
                    if (second > 0) {
                        ThirdScreenOnAdActivity.getCountdownView(thirdScreenActivity).setText("" + second);
                        ThirdScreenOnAdActivity.getHandler(thirdScreenActivity).sendEmptyMessageDelayed(
                                ThirdScreenOnAdActivity.getCountdownMessage(thirdScreenActivity),
                                ThirdScreenOnAdActivity.getCountdownInterval(thirdScreenActivity));
                    } else {
                        thirdScreenActivity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
