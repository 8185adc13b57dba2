/*
 * Paints only the bitmap passed to setImageBitmap, scaled into a square as tall as the view and
 * given rounded corners. Each draw builds a new rounded copy: a white rounded rectangle is drawn
 * as a mask, and the bitmap is composited onto it with SRC_IN.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvorix.mobao.android305.R;

public class RoundRectImageView extends ImageView {

    private Bitmap bitmap;
    private Context context;

    public RoundRectImageView(Context context) {
        super(context);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 将图片裁剪为圆角矩形
     */
    private Bitmap makeRoundBitmap(Bitmap bitmap, int bitmapWidth) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // The output is square, its side being the view height that onDraw passes in.
        Bitmap output = Bitmap.createBitmap(bitmapWidth,
                bitmapWidth,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        float roundValue = getResources().getDimension(R.dimen.common_padding3);
        RectF rectF = new RectF(0, 0, bitmapWidth, bitmapWidth);

        canvas.drawRoundRect(rectF, roundValue, roundValue, paint);
        // SRC_IN keeps bitmap pixels only where the mask was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmapWidth, bitmapWidth), paint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw does not call the superclass, so nothing else set on the ImageView is painted.
        int bitmapWidth = getHeight();

        if (bitmap != null) {
            Bitmap processedBitmap = makeRoundBitmap(bitmap, bitmapWidth);
            canvas.drawBitmap(processedBitmap, 0, 0, null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The superclass is not given the bitmap; it is kept here for onDraw.
        this.bitmap = bitmap;
        invalidate();
    }
}
