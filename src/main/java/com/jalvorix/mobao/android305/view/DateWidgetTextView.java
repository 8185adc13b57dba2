/*
 * A TextView that draws its own content string in blue at its text size, instead of the TextView
 * text.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class DateWidgetTextView extends TextView {

	private String content;

	public String getContent() {
		return content;
	}

	public DateWidgetTextView(Context context) {
		super(context);
	}

	public DateWidgetTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * content must be set through setContent before the first draw, because a null string cannot
	 * be drawn. The baseline at descent minus ascent leaves a gap as tall as the descent above the
	 * glyphs.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(getTextSize());
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.blue));
		Paint.FontMetrics fm = paint.getFontMetrics();
		float baseY = fm.descent - fm.ascent;
		canvas.drawText(content, 0, baseY, paint);
	}
	
	/**
	 * The size still comes from TextView's own text, not from content.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setContent(String content) {
		this.content = content;
		invalidate();
	}
}
