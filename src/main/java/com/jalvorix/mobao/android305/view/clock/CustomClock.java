/*
 * Shows the same current time and date in three pairs of text views inflated from a layout, and
 * setClockRgb gives all six one text color. A WindowClock found in that layout is given a
 * CustomClockListener built on this view; stopClock clears that listener, and startClock sets a
 * fresh one and refreshes at once. The static refreshTime lets outside code run the private
 * refresh for a given clock. Setup runs only in the two-argument constructor, which layout
 * inflation uses, and every other member needs it to have run.
 */
package com.jalvorix.mobao.android305.view.clock;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ab.xz.util.CustomClockListener;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.mobao.android305.R;

import java.util.Calendar;
import java.util.Date;

public class CustomClock extends FrameLayout {
    private TextView clockTime1, clockTime2, clockTime3;
    private TextView clockDate1, clockDate2, clockDate3;
    private WindowClock windowClock;
    /**
     * Reused for every refresh; each refresh loads the current time into it before formatting.
     */
    private Calendar calendar;

    public CustomClock(Context context) {
        super(context);
    }

    public CustomClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClock(context);
    }

    public CustomClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void updateViews() {
        // The calendar is reloaded once here, so the three dates and three times below all come
        // from one instant and cannot differ from each other.
        calendar.setTimeInMillis(System.currentTimeMillis());
        clockDate1.setText(DateFormat.format("yyyy年MM月dd日 EEEE", calendar));
        clockDate2.setText(DateFormat.format("yyyy年MM月dd日 EEEE", calendar));
        clockDate3.setText(DateFormat.format("yyyy年MM月dd日 EEEE", calendar));
        clockTime1.setText(DateFormat.format("kk:mm", calendar));
        clockTime2.setText(DateFormat.format("kk:mm", calendar));
        clockTime3.setText(DateFormat.format("kk:mm", calendar));
        LogUtil.debug("WindowClockStart", "控件时间修改："+new Date().toLocaleString());
    }

    public void setClockRgb(int rgb) {
        clockDate1.setTextColor(rgb);
        clockDate2.setTextColor(rgb);
        clockDate3.setTextColor(rgb);
        clockTime1.setTextColor(rgb);
        clockTime2.setTextColor(rgb);
        clockTime3.setTextColor(rgb);
    }

    /** Shows the time now and follows the window clock's ticks. */
    public void startClock() {
        windowClock.setTimeChangeListener(new CustomClockListener(this));
        updateViews();
    }

    /** Stops following the window clock's ticks. */
    public void stopClock() {
        windowClock.setTimeChangeListener(null);
    }

    public static void refreshTime(CustomClock customClock) {
        customClock.updateViews();
    }

    private void setupClock(Context context) {
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // the lookups below search this view's own subtree.
        final View clockView = View.inflate(context, R.layout.custom_clock_backup, this);
        calendar = Calendar.getInstance();
        clockTime1 = (TextView) clockView.findViewById(R.id.digitalClock1);
        clockDate1 = (TextView) clockView.findViewById(R.id.digitalClockDate1);
        clockTime2 = (TextView) clockView.findViewById(R.id.digitalClock2);
        clockDate2 = (TextView) clockView.findViewById(R.id.digitalClockDate2);
        clockTime3 = (TextView) clockView.findViewById(R.id.digitalClock3);
        clockDate3 = (TextView) clockView.findViewById(R.id.digitalClockDate3);
        windowClock = (WindowClock)clockView.findViewById(R.id.digitalClock);
        // The calendar must already exist at this point because updateViews reads it, and the
        // final refresh fills the text before any tick arrives.
        windowClock.setTimeChangeListener(new CustomClockListener(this));
        updateViews();
    }
}
