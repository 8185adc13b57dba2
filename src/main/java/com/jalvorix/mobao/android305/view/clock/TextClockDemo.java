/*
 * Extends the platform TextClock, which needs API 17, so that a layout attribute at styled index 0
 * chooses its 24-hour format: either a Chinese-style date with weekday, or hours and minutes.
 */
package com.jalvorix.mobao.android305.view.clock;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.jalvorix.mobao.android305.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class TextClockDemo extends TextClock {
    private boolean showDate;

    public TextClockDemo(Context context) {
        super(context);
    }

    public TextClockDemo(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributeSet = context.obtainStyledAttributes(attrs, R.styleable.TextClockDemo);
        showDate = attributeSet.getBoolean(0, false);
        attributeSet.recycle();
        // Only the 24-hour format is replaced, and showDate must be read first because getFormat_2
        // depends on it.
        setFormat24Hour(getFormat_2());
    }

    public TextClockDemo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getFormat_2() {
        return showDate ? "yyyy年MM月dd日 EEEE" : "kk:mm";
    }
}
