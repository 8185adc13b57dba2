// Stand-in for the Indicator library's colour bar: a line of one colour under the selected tab (named here as its callers name it).
package cn.ab.xz.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorLineBar implements TabIndicator.ScrollBar {

    private final Paint paint = new Paint();
    private final int height;

    public ColorLineBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int bottom) {
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
