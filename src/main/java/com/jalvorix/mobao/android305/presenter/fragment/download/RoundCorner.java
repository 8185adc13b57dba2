/*
 * An ImageView subclass whose constructors each call an empty init, and whose onDraw hands all
 * drawing to ImageView, so it looks the same as a plain ImageView.
 */
package com.jalvorix.mobao.android305.presenter.fragment.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCorner extends ImageView {
	public RoundCorner(Context context) {
		super(context);
		init(context);
	}

	public RoundCorner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RoundCorner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {

	}

	@Override
	protected void onDraw(final Canvas canvas) {
		Path path = new Path();
		int width = getWidth();
		int height = getHeight();
		// The width, height and path read above do not change what super.onDraw paints.
		super.onDraw(canvas);

	}


}
