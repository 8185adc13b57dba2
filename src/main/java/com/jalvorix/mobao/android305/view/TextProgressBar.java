/*
 * A ProgressBar that also draws its current progress value as small grey text in onDraw, centred
 * over the current step of the bar.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.jalvorix.mobao.android305.utils.Misc;

/**
 * 带文本的ProgressBar，文本显示的是当前进度
 */
public class TextProgressBar extends ProgressBar {

    private Paint mPaint;

    public TextProgressBar(Context context) {
        super(context);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(Misc.dip2px(getContext(), 9.0F));
        mPaint.setColor(Color.parseColor("#999999"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text appears only strictly between 0 and max, which also ensures max is at least 2
        // whenever the division below runs.
        if (getProgress() > 0 && getProgress() < getMax()) {
            String text = String.valueOf(getProgress());
            Rect bounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), bounds);
            // x is the centre of step number progress when the width is split into max integer
            // steps, less the text bounds' centre x. For width 300, max 10 and progress 3, this
            // gives 30 * 7 / 2 = 105. A width smaller than max makes the step 0. Subtracting
            // centerY centres the text vertically.
            canvas.drawText(text, getWidth() / getMax() * (2 * getProgress() + 1) / 2 - bounds.centerX(),
                    (getHeight() / 2) - bounds.centerY(), mPaint);
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
    }
}
