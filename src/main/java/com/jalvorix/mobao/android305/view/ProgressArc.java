/*
 * Draws an optional background drawable and, over it, a stroked arc that starts at 12 o'clock and
 * sweeps progress times 360 degrees. onMeasure sizes the view from the drawable's intrinsic size
 * unless the size is exact, and centres a square of arcDiameter inside it. The arc is drawn only
 * once setStyle has chosen style 0 or 1.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.ab.xz.util.AppHelper;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

public class ProgressArc extends View {

	// style
	private int					mStyle	= -1;
	private float		      sweepAngle	= 0.0F;
	private boolean				useCenter;
	private RectF				arcBounds;
	private Paint				mPaint;
	private Drawable backgroundDrawable;

	private int arcDiameter;
	private int progressColor;

	private float progress;

	public ProgressArc(Context context) {
		super(context);
		int strokeWidth = Misc.dip2px(BaseApplication.getContext(), 1.0F);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(strokeWidth);

		useCenter = false;
		arcBounds = new RectF();
	}

	private void invalidateArc() {
		boolean isOnUiThread = AppHelper.isUiThread();
		// invalidate must run on the UI thread, while postInvalidate queues the redraw from any
		// other thread.
		if (isOnUiThread) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	private void drawArc(Canvas canvas) {
		if (mStyle == 0 || mStyle == 1) {
			mPaint.setColor(progressColor);

			// With progress 0.25 the sweep is 90 degrees and ends at 3 o'clock; -90 starts the arc
			// at the top, and positive sweeps run clockwise.
			sweepAngle = progress * 360;

			canvas.drawArc(arcBounds, -90, sweepAngle, useCenter, mPaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (backgroundDrawable != null) {
			backgroundDrawable.setBounds(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
			backgroundDrawable.draw(canvas);
		}

		drawArc(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode != MeasureSpec.EXACTLY) {
			int drawableWidth = (backgroundDrawable == null) ? 0 : backgroundDrawable.getIntrinsicWidth();
			if (widthMode == MeasureSpec.AT_MOST) {
				// Without a background drawable the intrinsic size is 0, so an unbounded or
				// AT_MOST spec yields a zero size on that axis.
				width = Math.min(drawableWidth, width);
			} else {
				width = drawableWidth;
			}
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			int drawableHeight = (backgroundDrawable == null) ? 0 : backgroundDrawable.getIntrinsicHeight();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(drawableHeight, height);
			} else {
				height = drawableHeight;
			}
		}
		// Bounds are recomputed only during measure, so a later setArcDiameter takes effect on the
		// next layout pass; width 100, height 80 and diameter 60 give left 20, top 10, right 80,
		// bottom 70.
		arcBounds.left = (width - arcDiameter) * 0.5F;
		arcBounds.top = (height - arcDiameter) * 0.5F;
		arcBounds.right = (width + arcDiameter) * 0.5F;
		arcBounds.bottom = (height + arcDiameter) * 0.5F;

		setMeasuredDimension(width, height);
	}

	public void setArcDiameter(int diameter) {
		this.arcDiameter = diameter;
	}

	public void setProgress(float arc, boolean animate) {
		this.progress = arc;
		invalidateArc();
	}

	public void setProgressColor(int color) {
		this.progressColor = color;
		mPaint.setColor(progressColor);
	}

	/**
	 * 设置显示样式
	 * 
	 * @param Style
	 *            样式，0 和 1 时绘制圆弧
	 */
	public void setStyle(int Style) {
		this.mStyle = Style;
		// Only style 1 triggers a redraw; style 0 shows at the next invalidation.
		if (mStyle == 1) {
			invalidateArc();
		}
	}

}
