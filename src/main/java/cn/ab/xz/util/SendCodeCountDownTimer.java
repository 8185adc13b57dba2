/*
 * A CountDownTimer that writes the remaining seconds into a SendCodeBaseButton on each tick and
 * restores the button's default text when finished.
 */
package cn.ab.xz.util;

import android.os.CountDownTimer;

import com.jalvorix.mobao.android305.view.SendCodeBaseButton;

public class SendCodeCountDownTimer extends CountDownTimer {

    final SendCodeBaseButton button;

    public SendCodeCountDownTimer(SendCodeBaseButton button,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setDefaultText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows 59. The countdown text must therefore
        // accept one integer argument.
        button.setText(String.format(
                SendCodeBaseButton.readCountdownText(button),
                millisUntilFinished / 1000));
    }

}
