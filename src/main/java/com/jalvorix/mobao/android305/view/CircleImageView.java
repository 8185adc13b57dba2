/*
 * Draws a bitmap clipped to a circle, ringed by a gap band and an outer border. setImageBitmap
 * stores the bitmap and requests a redraw. onDraw then builds a circular copy with a SRC_IN mask
 * and strokes two circles over it. Only the two-argument constructor reads the styled attributes,
 * so the other constructors leave colors and widths at zero.
 */
package com.jalvorix.mobao.android305.view;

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

import com.jalvorix.mobao.android305.R;

public class CircleImageView extends ImageView {
	private Context context;
	private Bitmap sourceBitmap;
	private int resourceId;
	private int mColor ; //画笔颜色
	private int circle_spaceWidth;
	private int borderWidth; //圆的外轮廓宽度
	private int circle_spaceColor; //圆与bitmap之间的空白颜色

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		mColor = typedArray.getColor(4, 0);
		borderWidth = typedArray.getInteger(1, 0);
		resourceId = typedArray.getResourceId(0, R.drawable.ic_launcher);
		circle_spaceColor = typedArray.getColor(3,0);
		circle_spaceWidth = typedArray.getInteger(2, 0);
		typedArray.recycle();
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}
	
	/**
	 * Paints an opaque white disk, then draws the bitmap scaled to wh by wh with SRC_IN, so only
	 * the pixels inside the disk survive. Example: wh 100, gap 4 and border 2 give a radius of 44,
	 * leaving room for both rings.
	 */
	private Bitmap makeCircleBitmap(Bitmap matrixBitmap,int wh) {
		Rect dstrect = new Rect(0, 0, wh, wh);

		Paint paint = new Paint(); // 设置画笔
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);// 抗锯齿
		
		Bitmap bitmap = Bitmap.createBitmap(wh, wh,Bitmap.Config.ARGB_8888); // 创建一个指定的新位图，它应用于新位图的默认显示密度。

		Canvas mCanavs = new Canvas(bitmap);
		mCanavs.drawCircle(wh / 2, wh / 2, (wh / 2) - (circle_spaceWidth + borderWidth), paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		mCanavs.drawBitmap(matrixBitmap, null, dstrect, paint);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The height alone sets both size and center, so the view is expected to be square.
		// super.onDraw is not called, so nothing shows until setImageBitmap supplies a bitmap.
		int wh = getHeight();
		if(sourceBitmap != null) {
			Bitmap circleBitmap = makeCircleBitmap(sourceBitmap,wh);
			canvas.drawBitmap(circleBitmap, 0, 0, null);
			
			Paint paintSpace = new Paint();
			paintSpace.setColor(circle_spaceColor);
			paintSpace.setAntiAlias(true);
			paintSpace.setStyle(Paint.Style.STROKE);
			paintSpace.setStrokeWidth(circle_spaceWidth);
			// A stroke is centered on its radius. With wh 100 and a gap of 4, the band spans
			// radius 44 to 48, and the border at radius 48 with width 2 covers 47 to 49.
			canvas.drawCircle(wh / 2 , wh / 2 , Math.min(wh / 2 - circle_spaceWidth, wh / 2 - circle_spaceWidth),paintSpace);
			
			Paint paint = new Paint();
			paint.setColor(mColor);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			canvas.drawCircle(wh / 2, wh / 2, Math.min(wh / 2 - borderWidth, wh / 2 - borderWidth),paint);
		}
	}
	
	/**
	 * The ImageView version is not called, so the bitmap lives only in sourceBitmap and is drawn
	 * by onDraw alone.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		sourceBitmap = bm;
		invalidate();
	}
}
