/*
 * Shows progress as a circle filled from the bottom like liquid, with a centered label such as
 * 45%. The fill level is progress over max, times the view height. onDraw turns that level into a
 * half-angle, fills the empty cap in one color and the filled segment in another, then draws
 * prefix, number and suffix. Each setter stores its value and calls invalidate, which this class
 * overrides to rebuild the text paint, so color and size changes reach the next draw. Settings are
 * saved to and restored from a Bundle.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jalvorix.mobao.android305.utils.Misc;

import com.jalvorix.mobao.android305.R;

public class CircleProgress extends View {
	private final float defaultTextSize; // 默认文字尺寸
	private final int minimumSize; // 默认最小宽度;
	private final int defaultTextColor; // 默认文字的颜色;
	private final int defaultMax; // 默认进度条0-100;

	// object used to draw
	private RectF progressRect = new RectF(); // 进度条的矩形

	// progress等区域的颜色
	private final int DEFAULT_FINISHED_COLOR = Color.rgb(66, 145, 241);
	private final int DEFAULT_UNFINISHED_COLOR = Color.rgb(204, 204, 204);
	private Paint paint = new Paint();

	private Paint textPaint;

	private int textColor;
	private int finishedColor;
	private int unfinishedColor;

	
	private float textSize;
	private int max;
	private int progress = 0;
	private String prefixText = "";
	private String suffixText = "%";

	public CircleProgress(Context context) {
		this(context, null);
	}

	public CircleProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		defaultTextColor = Color.WHITE;
		defaultMax = 100;
		// The text size defaults to 18 sp and the minimum size to 100 dp, both converted to pixels
		// for this context.
		defaultTextSize = Misc.sp2px(context, 18);

		minimumSize = Misc.dip2px(context, 100);
		
		

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.CircleProgress, defStyleAttr, 0);

		initAttributes(a);

		a.recycle();

		initPainters();
	}

	protected void initPainters() {

		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		paint.setAntiAlias(true);
	}

	/**
	 * 初始化输入参数
	 */
	protected void initAttributes(TypedArray a) {

		finishedColor = a.getColor(3,
				DEFAULT_FINISHED_COLOR);
		unfinishedColor = a.getColor(
				2,
				DEFAULT_UNFINISHED_COLOR);
		textColor = a.getColor(5,
				defaultTextColor);
		textSize = a.getDimension(4,
				defaultTextSize);
		// Colors and text size are assigned above before this call, which matters because setMax
		// and setProgress call invalidate, and invalidate runs initPainters with those fields.
		setMax(a.getInt(1, defaultMax));
		setProgress(a.getInt(0, 0));

		if (a.getString(6) != null) {
			setPrefixText(a.getString(6));
		}

		if (a.getString(7) != null) {
			setSuffixText(a.getString(7));
		}
	}

	public String getDrawText() {
		return getPrefixText() + getProgress() + getSuffixText();
	}

	public int getFinishedColor() {
		return finishedColor;
	}

	public int getMax() {
		return max;
	}

	public String getPrefixText() {
		return prefixText;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Returns a fraction; for example, 30 of 120 gives 0.25.
	 */
	public float getProgressPercentage() {

		return getProgress() / (float) getMax();
	}

	public String getSuffixText() {
		return suffixText;
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return minimumSize;
	}

	@Override
	protected int getSuggestedMinimumWidth() {
		return minimumSize;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public int getUnfinishedColor() {
		return unfinishedColor;
	}

	/**
	 * The View is automatically refreshed when this method is called
	 *
	 */
	@Override
	public void invalidate() {
		// Rebuilding the paint here is what lets setTextColor and setTextSize take effect; every
		// invalidate call recreates it.
		initPainters();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Example on a 200 px square at 50 of 100: the level is 100 and R is 100, so acos(0) gives
		// 90 degrees and each arc covers 180. At 0 the angle is 0 and the empty color covers the
		// whole circle; at max it is 180 and the filled color does. The ratio stays inside the
		// domain of acos only when the height does not exceed the width.
		float percent = getProgress() / (float) getMax();
		float waterHeight = getHeight() * percent;
		float R = getWidth() / 2f;
		float angle = (float) (180f * (Math.acos((R - waterHeight) / R)) / Math.PI);
		
		paint.setColor(getUnfinishedColor());
		// With the Paint's default fill style and useCenter false, drawArc fills the segment
		// between the arc and its chord, which forms the cap above the level.
		canvas.drawArc(progressRect, 90 + angle, 360 - 2 * angle, false, paint);
		
		canvas.save();
		// The filled segment is drawn centered at the top, and the half turn about the center
		// moves it to the bottom. restore undoes the turn before the text is drawn.
		canvas.rotate(180, getWidth() / 2, getHeight() / 2);
		paint.setColor(getFinishedColor());
		canvas.drawArc(progressRect, 270 - angle, angle * 2, false, paint);
		canvas.restore();
		
		String text = getDrawText();
		if (!TextUtils.isEmpty(text)) {
			// ascent is negative, so subtracting this sum lowers the baseline by about half the
			// text height, which centers the label on a square view.
			float textHeight = textPaint.descent() + textPaint.ascent();
			float textWidth = textPaint.measureText(text);
			canvas.drawText(text, (getWidth() - textWidth) / 2.0f,
					(getWidth() - textHeight) / 2.0f, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// resolveSize keeps an exact size, caps the minimum at an AT_MOST limit, and otherwise
		// uses the 100 dp minimum.
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// The arcs span the full measured size.
		progressRect.set(0, 0, width, height);

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			textColor = bundle.getInt("text_color");
			textSize = bundle.getFloat("text_size");
			finishedColor = bundle.getInt("finished_stroke_color");
			unfinishedColor = bundle.getInt("unfinished_stroke_color");

			initPainters();
			// max is restored before progress, so the wrap in setProgress uses the saved max.
			// Prefix and suffix are assigned directly, with no redraw of their own.
			setMax(bundle.getInt("max"));
			setProgress(bundle.getInt("progress"));
			prefixText = bundle.getString("prefix");
			suffixText = bundle.getString("suffix");
			super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// These keys must match the ones read back in onRestoreInstanceState; the superclass state
		// is nested under its own key.
		final Bundle bundle = new Bundle();
		bundle.putParcelable("saved_instance", super.onSaveInstanceState());
		bundle.putInt("text_color", getTextColor());
		bundle.putFloat("text_size", getTextSize());
		bundle.putInt("finished_stroke_color", getFinishedColor());
		bundle.putInt("unfinished_stroke_color", getUnfinishedColor());
		bundle.putInt("max", getMax());
		bundle.putInt("progress", getProgress());
		bundle.putString("suffix", getSuffixText());
		bundle.putString("prefix", getPrefixText());
		return bundle;
	}

	public void setFinishedColor(int finishedColor) {
		this.finishedColor = finishedColor;
		invalidate();
	}

	public void setMax(int max) {
		// Values of zero or less are ignored, and the previous max is kept.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setPrefixText(String prefixText) {
		this.prefixText = prefixText;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// Values above max wrap; for example, 250 with max 100 becomes 50. A value equal to max is
		// kept, and negative values pass through unchanged.
		if (this.progress > getMax()) {
			this.progress %= getMax();
		}
		invalidate();
	}

	public void setSuffixText(String suffixText) {
		this.suffixText = suffixText;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	public void setUnfinishedColor(int unfinishedColor) {
		this.unfinishedColor = unfinishedColor;
		invalidate();
	}
}
