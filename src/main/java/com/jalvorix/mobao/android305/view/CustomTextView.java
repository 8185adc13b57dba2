/*
 * Draws its own text on one line, at a size taken from a 0 to 1 scale, and sizes itself to that
 * text. setScaleD maps the scale onto the range between minTextSize and maxTextSize, and both
 * onMeasure and onDraw build a Paint at that size. splitLines breaks text greedily into lines that
 * fit a width. onDraw computes those lines and prints them to standard output, while it draws the
 * text unbroken.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

import java.util.Arrays;

public class CustomTextView extends TextView {

	private float maxTextSize = 80f;
	private float minTextSize = 40f;
	private float attrTextSize;
	private int textcolor;
	private float attrTextPadding;

	float scaleD = 0;
	float size = 0f;

	public CustomTextView(Context context) {
		super(context);
		textcolor = getResources().getColor(R.color.common_text);
		setScaleD(0.2f);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CYTextView);
		attrTextSize = typedArray.getDimension(
				0, 2 * 17);
		textcolor = typedArray.getColor(1,
				getResources().getColor(R.color.common_text));
		attrTextPadding = typedArray.getDimension(
				2, 15);
		typedArray.recycle();
		setScaleD(0.2f);
		
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textcolor = getResources().getColor(R.color.common_text);
		setScaleD(0.2f);
	}

	/**
	 * 拆字刻画原始文字
	 * 
	 * @param text
	 *            原始的字符串
	 * @param paint
	 *            Paint类实例对象
	 * @param maxWidth
	 *            限定的最大宽度
	 * @return String[] 拆字数组
	 * */
	private String[] splitLines(String text, Paint paint, float maxWidth) {

		int length = text.length();
		float textWidth = paint.measureText(text);
		// 文本的实际长度小于最大宽度
		if (textWidth < maxWidth || textWidth == maxWidth) {
			return new String[] { text };
		} else { // 此种情况文本的实际长度要比最大宽度值要大
			// There are never more lines than characters; the array is trimmed before returning.
			String[] lines = new String[length];

			int lineIndex = 0; // 当前行号
			int curLine = 0; // 起始点
			int currentPos = 1; // 当前刻画点
			// A line ends just before the character that made it overflow, but only once it holds
			// at least one character, so a glyph wider than maxWidth still gets its own line.
			// Example with 10 px characters, width 25 and "abcdef": the breaks give "ab", "cd",
			// then "ef".
			while (curLine < length) {
				// 从起始点到当前描点刻画的这段距离大于最大宽度
				if (paint.measureText(text, curLine, currentPos) > maxWidth && currentPos - 1 > curLine) {
					lines[lineIndex++] = (String)text.subSequence(curLine, currentPos - 1);
					curLine = currentPos - 1;
				}

				if (currentPos == length) { // 刻画的字符串末尾点等于刻画点总个数时起作用结束循环
					lines[lineIndex] = (String)text.subSequence(curLine, currentPos);
					break;
				}
				currentPos++; // 截断点每次循环完都要递增，实现不断右移
			}
			// lineIndex points at the last filled slot, so lineIndex + 1 entries are kept.
			return Arrays.copyOf(lines, lineIndex + 1);
		}
	}

	

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		paint.setColor(textcolor);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int margin = 5;
		// A baseline at descent minus ascent leaves room for the full ascent above it, plus a gap
		// as tall as the descent.
		float baseY = fm.descent - fm.ascent;
		String text = getText().toString();
		String[] lines = splitLines(text, paint, getWidth() - margin);
		
		canvas.drawText(text, 0, baseY, paint);
		System.out.printf("line indexs: %s\n", Arrays.toString(lines));
	}
	
	
	/**
	 * Both specs are EXACTLY and built only from the text, so the parent's own limits are ignored.
	 * The width is the larger of the bounds' right edge and measureText, rounded up.
	 */
	@Override
	protected void onMeasure(int WidthMeasureSpec, int HeightMeasureSpec) {
		Rect localRect;
		localRect = new Rect();
		Paint paint = new Paint();
		paint.setTextSize(size);
		paint.setAntiAlias(true);
		paint.getTextBounds(getText().toString(), 0,
				getText().toString().length(), localRect);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The size is the one from setScaleD, as in onDraw, and the height reaches the descent
		// below the baseline that onDraw uses.
		super.onMeasure(
				View.MeasureSpec.makeMeasureSpec(Math.max(localRect.right,
						(int) Math.ceil(paint.measureText(getText().toString()))), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) Math.ceil(2 * fm.descent - fm.ascent), View.MeasureSpec.EXACTLY));
	}

	/**
	 * Interpolates linearly: 0 gives 40, 1 gives 80, and the 0.2 set in every constructor gives
	 * 48.
	 */
	public void setScaleD(float scaleD) {

		this.scaleD = scaleD;
		size = (maxTextSize - minTextSize) * scaleD + minTextSize;
	}

}
