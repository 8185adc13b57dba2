/*
 * Draws a round avatar: a bitmap masked to a circle, with a spacing ring and a border ring stroked
 * on top. Colours and widths come from XML attributes read in the two-argument constructor. That
 * constructor also loads a default header icon, so something is drawn before setImageBitmap
 * supplies the real image and forces a redraw through invalidate.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvorix.zchat.R;

public class ZChatCircleImageView extends ImageView {

    private int mColor;

    private Context context ;

    private int borderWidth;

    private int resourceId;

    private Bitmap bitmap;

    private int circle_spaceColor;

    private int circle_spaceWidth;

    public ZChatCircleImageView(Context context) {
        super(context);
    }

    public ZChatCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        mColor = ta.getColor(R.styleable.CircleImageView_circle_color, 0);
        borderWidth = ta.getInteger(R.styleable.CircleImageView_circle_borderWidth, 0);
        resourceId = ta.getResourceId(R.styleable.CircleImageView_circle_background, R.drawable.ic_launcher);
        circle_spaceColor = ta.getColor(R.styleable.CircleImageView_circle_spaceColor, 0);
        circle_spaceWidth = ta.getInteger(R.styleable.CircleImageView_circle_spaceWidth, 0);
        ta.recycle();
        // Only XML-inflated views get this default; views built with the other constructors draw
        // nothing until setImageBitmap.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zchat_default_header_icon);
    }

    public ZChatCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new square ARGB bitmap and paints a white disc whose radius is width/2 minus both
     * ring widths. The source is then drawn scaled to the full square with SRC_IN, so only the
     * part inside the disc remains. For width 80, spaceWidth 3 and borderWidth 2, the disc is
     * centred at 40 with radius 35.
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
        // The height is used as the side, so the view should be square. A new masked bitmap is
        // built on every draw, and ImageView's own drawing is skipped because super.onDraw is not
        // called.
        int viewWidth = getHeight();
        if(bitmap != null){
            canvas.drawBitmap(createCircleBitmap(bitmap, viewWidth), 0, 0, null);
            Paint paint = new Paint();
            paint.setColor(circle_spaceColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle_spaceWidth);
            // Strokes straddle their radius. With height 80 and spaceWidth 3, this ring covers
            // radii 35.5 to 38.5, hugging the image edge. With borderWidth 2, the border ring
            // drawn next covers 37 to 39.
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
     * Passing null stops all drawing, since onDraw checks the field. The bitmap is not handed to
     * ImageView, so only onDraw shows it.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap =  bm;
        invalidate();
    }
}
