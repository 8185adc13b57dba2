package cn.ab.xz.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 一条单色线段：沿边界的长边居中，长度由setLength给出（不超过边界）
 */
public class ColorLineDrawable extends Drawable {
    private final Paint paint = new Paint();
    private int length;

    public ColorLineDrawable(int color) {
        paint.setColor(color);
    }

    public void setLength(int length) {
        this.length = length;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.height() >= bounds.width()) {
            int line = Math.min(length, bounds.height());
            int top = bounds.top + (bounds.height() - line) / 2;
            canvas.drawRect(bounds.left, top, bounds.right, top + line, paint);
        } else {
            int line = Math.min(length, bounds.width());
            int left = bounds.left + (bounds.width() - line) / 2;
            canvas.drawRect(left, bounds.top, left + line, bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
