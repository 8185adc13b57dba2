/*
 * TextView that draws its text struck through and anti-aliased, by setting its paint flags in
 * every constructor.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrikeThruTextView extends TextView {

	public StrikeThruTextView(Context context) {
		super(context);
		getPaint().setAntiAlias(true); // 抗锯齿
		// setFlags replaces all paint flags, so only these two remain set.
		getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
	}

	public StrikeThruTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPaint().setAntiAlias(true); // 抗锯齿
		getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
	}

	public StrikeThruTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getPaint().setAntiAlias(true); // 抗锯齿
		getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
	}

	/**
	 * Only forwards to TextView; the strike-through comes from the paint, so any text set here
	 * gets it.
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
}
