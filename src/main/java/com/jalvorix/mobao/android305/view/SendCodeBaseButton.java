/*
 * Makes a send-code button that locks itself during a countdown and forwards clicks only while no
 * countdown runs. It registers itself as its own click listener and keeps the listener from
 * setOnClickListener separately, so every click passes through the counting check. startCountDown
 * disables the button and starts a SendCodeCountDownTimer built with this button; cancelCountDown
 * or setDefaultText() unlocks it and restores the default text.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.ab.xz.util.SendCodeCountDownTimer;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.utils.Misc;

public class SendCodeBaseButton extends Button implements View.OnClickListener {

    private boolean          counting           = false;
    private CountDownTimer   countDownTimer;
    private OnClickListener  externalClickListener;
    private long             millisInFuture     = 60 * 1000;
    private long             countDownInterval  = 1000;
    private String           defaultText        = Misc.getStrValue(R.string.user_send__verification_code);
    private String           countdownText      = Misc.getStrValue(R.string.remaining_time);

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Does not register with the view; the constructor has already installed this button
        // through super.setOnClickListener.
        this.externalClickListener = onClickListener;
    }

    public SendCodeBaseButton(Context context) {
        this(context, null);
    }

    public SendCodeBaseButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendCodeBaseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Field initializers run before this body, so defaultText is already set here.
        setText(defaultText);
        super.setOnClickListener(this);
    }

    public void startCountDown() {
        this.setTextColor(getResources().getColor(R.color.white));
        this.setClickable(false);
        this.setEnabled(false);
        // Cancelling the previous timer keeps two countdowns from updating the button together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Uses the duration and interval in effect at this call; changing them later affects only
        // the next countdown.
        countDownTimer = new SendCodeCountDownTimer(this, millisInFuture, countDownInterval);
        countDownTimer.start();
        counting = true;
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setDefaultText();
    }

    @Override
    public void onClick(View view) {
        // Clicks during a countdown are dropped, as are all clicks when no listener was set.
        if (!counting && null != externalClickListener) {
            externalClickListener.onClick(view);
        }
    }

    public void setDefaultText() {
        setText(defaultText);
        this.setTextColor(getResources().getColor(R.color.common_text5));
        counting = false;
        this.setClickable(true);
        this.setEnabled(true);
    }

    public static String  readCountdownText(SendCodeBaseButton button) {
        return button.countdownText;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public long getCountDownInterval() {
        return countDownInterval;
    }

    public void setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }

    public String getCountdownText() {
        return countdownText;
    }

    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Only stores the text; it is shown the next time setDefaultText() runs.
     */
    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }
}
