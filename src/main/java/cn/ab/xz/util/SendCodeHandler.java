/*
 * A Handler that drives SendCodeButton's roughly once-a-second countdown. Each matching message
 * lowers the count and shows it in the button text, and while counting continues it schedules the
 * next tick. Once the count falls below zero, the code input is re-enabled.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.SendCodeButton;

public class SendCodeHandler extends Handler {

    final SendCodeButton button;

    public SendCodeHandler(SendCodeButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == SendCodeButton.getMessageWhat(button)) {
            SendCodeButton.decrementCountdown(button);
            if (SendCodeButton.getCountdown(button) >= 0) {
                button.setText(String.format(BaseApplication.getContext()
                        .getString(R.string.count_down),
                        SendCodeButton.getCountdown(button) + ""));
                if (SendCodeButton.isCountingDone(button)) {
                    // The next tick is sent with what 0 after 999 ms, so it is counted only when 0
                    // equals getMessageWhat(button).
                    SendCodeButton.getHandler(button).sendEmptyMessageDelayed(0,
                            999);
                }
            } else {
                button.setCodeETEnabled(true);
            }
        }
    }

}
