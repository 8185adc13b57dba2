/*
 * Draws a bitmap cropped to a circle, with two optional rings over it. setImageBitmap stores the
 * bitmap and forces a redraw. onDraw then masks that bitmap into a circular copy and strokes a
 * spacing ring and a border ring on top. Ring colours and widths come from XML attributes read in
 * the two-argument constructor.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvorix.zchat.R;

public class CircleImageView extends ImageView {

    private int mColor;

    private Context context ;

    private int borderWidth;

    private int resourceId;

    private Bitmap bitmap;

    private int circle_spaceColor;

    private int circle_spaceWidth;

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the styled attributes; the other two leave every colour and
     * width at 0, so they draw the cropped bitmap with no visible rings.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        mColor = ta.getColor(R.styleable.CircleImageView_circle_color, 0);
        borderWidth = ta.getInteger(R.styleable.CircleImageView_circle_borderWidth, 0);
        resourceId = ta.getResourceId(R.styleable.CircleImageView_circle_background, R.drawable.ic_launcher);
        circle_spaceColor = ta.getColor(R.styleable.CircleImageView_circle_spaceColor, 0);
        circle_spaceWidth = ta.getInteger(R.styleable.CircleImageView_circle_spaceWidth, 0);
        ta.recycle();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Paints a white disc of radius width/2 minus both ring widths onto a new square ARGB bitmap.
     * It then draws the source scaled to width by width with SRC_IN, so only pixels inside the
     * disc survive. For width 100, spaceWidth 4 and borderWidth 2, the disc is centred at 50 with
     * radius 44.
     */
    private Bitmap createCircleBitmap(Bitmap bitmap, int width) {

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        Bitmap dst = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawCircle(width / 2,width / 2, width / 2 -circle_spaceWidth - borderWidth, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, width, width);
        canvas.drawBitmap(bitmap, null, rect, paint);
        return dst;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The height serves as the side of the square, so the view is expected to be as wide as it
        // is tall. super.onDraw is not called, so only the bitmap stored by setImageBitmap is
        // drawn.
        int viewWidth = getHeight();
         if(bitmap != null){
             canvas.drawBitmap(createCircleBitmap(bitmap, viewWidth), 0, 0, null);
             Paint paint = new Paint();
             paint.setColor(circle_spaceColor);
             paint.setAntiAlias(true);
             paint.setStyle(Paint.Style.STROKE);
             paint.setStrokeWidth(circle_spaceWidth);
             // A stroke is centred on its radius, so with height 100 and spaceWidth 4 this ring
             // spans radii 44 to 48, just outside the cropped image. With borderWidth 2, the
             // border ring drawn next spans 47 to 49 and covers the overlap.
             canvas.drawCircle(viewWidth/2, viewWidth/2,
                     Math.min(viewWidth/2-circle_spaceWidth, viewWidth/2-circle_spaceWidth), paint);
             Paint paint0 = new Paint();
             paint0.setColor(mColor);
             paint0.setAntiAlias(true);
             paint0.setStyle(Paint.Style.STROKE);
             paint0.setStrokeWidth(borderWidth);
             canvas.drawCircle(viewWidth/2, viewWidth/2,
                     Math.min(viewWidth/2-borderWidth, viewWidth/2-borderWidth), paint0);
        }

    }

    /**
     * The bitmap goes only into this view's own field and is not handed to ImageView, so what the
     * view shows is decided by onDraw alone.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap =  bm;
        invalidate();
    }
}
