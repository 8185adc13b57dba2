/*
 * Draws a rounded horizontal progress line over a translucent full-length track, each stroke as
 * thick as the view is tall. onSizeChanged has to run before setProperties, because it sets the
 * one-sixth-width unit, the paddings and the stroke widths that the positions are built from.
 * setProperties computes the start and end positions from a level and a current/total ratio and
 * redraws at once. startAnimation then grows the end from the start to that target on a background
 * task. A generation counter, guarded by the view's monitor, makes any older animation stop as
 * soon as a newer setProperties or startAnimation runs.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.TaskExecutor;

import java.util.concurrent.TimeUnit;

/**
 * 特殊样式的线，用于等级的显示
 */
public class LevelLine extends View {
    private final int animationDuration = 1000;

    public LevelLine(Context context) {
        super(context);
        init();
    }

    public LevelLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint paint;
    private Paint backgroundPaint;
    private int lineHeight;

    private void init() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#4DFFFFFF"));
    }


    private float startX;
    private float backgroundStartX;
    private volatile float endX;
    // Final end position set by setProperties; guarded by this, like animationGeneration.
    private float targetX;
    private int animationGeneration;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lineHeight / 2 is integer division, so the line centre is rounded down; the track always
        // ends at the width minus the right padding.
        canvas.drawLine(backgroundStartX, lineHeight / 2, getWidth() - paddingRight, lineHeight / 2, backgroundPaint);
        canvas.drawLine(startX, lineHeight / 2, endX, lineHeight / 2, paint);
    }

    private int paddingLeft;
    private int paddingRight;

    private int min;

    /**
     * 设置各属性
     */
    public void setProperties(int level, int total, int current) {
        LogUtil.debug("lihua", level + ":" + total + "," + current);
        //线开始的位置
        startX = (level < 3 ? min : paddingLeft);
        //背景线开始的位置
        backgroundStartX = (level == 1 ? min : paddingLeft);
        synchronized (this) {
            // Integer math in units of min: with width 600 (min 100), level 2, current 1 and total
            // 2, the end is 300 + 200*1/2 = 400; a total of 0 throws ArithmeticException.
            endX = ((level == 1 ? min : 3 * min) + 2 * min * current / total);
            targetX = endX;
            // Bumping the generation makes any animation still running exit at its next step, so
            // it cannot overwrite the new end.
            animationGeneration++;
        }
        invalidate();
    }


    /**
     * 启动动画
     */
    public void startAnimation() {
        final float from;
        final float target;
        final int generation;
        synchronized (this) {
            from = startX;
            target = targetX;
            // The pre-increment gives this run its own generation, which stops every earlier run.
            generation = ++animationGeneration;
        }
        TaskExecutor.getInstance().execute(new TaskExecutor.Task() {
            @Override
            public void run() {
                float space = target - from;
                if (space == 0)
                    return;
                // Runs 101 steps about 10 ms apart, so about one second; step 100 lands exactly on
                // the target.
                for (int i = 0; i <= 100; i++) {
                    synchronized (LevelLine.this) {
                        if (generation != animationGeneration)
                            return;
                        // The check and the write share one lock, so a stale run can never write
                        // after a newer generation is set; from 100 to 400, step 50 gives 250.
                        endX = (from + space * i / 100.0f);
                    }
                    // postInvalidate is used because this loop runs off the UI thread.
                    LevelLine.this.postInvalidate();
                    try {
                        TimeUnit.MILLISECONDS.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 用于初始化各属性
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The horizontal unit is a sixth of the width, e.g. 600 px gives 100.
        min = w / 6;
        lineHeight = h;
        paint.setStrokeWidth(lineHeight);
        backgroundPaint.setStrokeWidth(lineHeight);
        paint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
    }
}
