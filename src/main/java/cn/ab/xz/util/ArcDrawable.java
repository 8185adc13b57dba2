/*
 * Draws a circular segment that exactly fills its bounds: the chord spans the full width, and the
 * arc rises to the top edge.
 */
package cn.ab.xz.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

//圆弧
public class ArcDrawable extends Drawable {
	private Paint mPaint;
	private int color;

	public ArcDrawable() {
		this(0);
	}

	public ArcDrawable(int color) {
		this.color = color;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.right - bounds.left;
		int height = bounds.bottom - bounds.top;

		// The bounds height is the segment's height, so the radius of the circle through the chord
		// is r = w²/(8h) + h/2; for example, w=100 and h=25 give 50 + 12.5 = 62.5, truncated to
		// 62, and the circle is centred horizontally with its top at bounds.top.
		int radius = (int) (width * width / (height * 8.0f) + height / 2.0f);
		float left = bounds.left - radius + width / 2.0f;
		float top = bounds.top;
		RectF rect = new RectF(left, top, left + radius * 2.0f, top + radius * 2.0f);
		// acos((w/2)/r) is the angle between the horizontal and each chord end. For w=100 and r=62
		// it is acos(0.806) ≈ 36, so the arc starts at 216° and sweeps 108° over the top. With the
		// default fill style and useCenter false, the segment is filled.
		int startAngle = (int) Math.toDegrees(Math
				.acos(width / (radius * 2.0f)));
		canvas.drawArc(rect, 180 + startAngle, 180 - startAngle * 2, false,
				mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
