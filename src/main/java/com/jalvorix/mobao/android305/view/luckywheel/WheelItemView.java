/*
 * An ImageView for one reel slot. The code-only constructor stretches the image with FIT_XY, and
 * the attribute constructor keeps whatever scale type the attributes give.
 */
package com.jalvorix.mobao.android305.view.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WheelItemView extends ImageView {
	public WheelItemView(Context context) {
		super(context);
		this.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	public WheelItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
