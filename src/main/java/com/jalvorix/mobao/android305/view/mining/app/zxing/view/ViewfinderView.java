package com.jalvorix.mobao.android305.view.mining.app.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.ab.xz.util.CameraManager;
import com.google.zxing.ResultPoint;

import com.jalvorix.mobao.android305.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 *
 */
public final class ViewfinderView extends View {

    /**
     * Static, so every instance shares the density most recently read by any constructor.
     */
    private static float density;

    private Paint paint;
    private int scanLineY;
    private int frameBottom;
    private final int maskColor;
    private final int resultMaskColor;
    private final int pointColor;
    private Collection<ResultPoint> possiblePoints;
    private Collection<ResultPoint> fadingPoints;

    private Bitmap resultBitmap;
    /**
     * Set on the first draw that has a framing rect; later changes to the rect do not reset
     * scanLineY.
     */
    boolean scanInitialized = false;
    private int cornerLength;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every
        // time in onDraw().
        density = context.getResources().getDisplayMetrics().density;
        // Corner bar length in pixels, e.g. density 2.0 gives 40px; bar thickness below stays a
        // raw 10px.
        cornerLength = (int) (20.0F * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.black);
        resultMaskColor = resources.getColor(R.color.black);
        pointColor = resources.getColor(R.color.orange);
        possiblePoints = new HashSet<ResultPoint>(5);
    }

    /**
     * The next draw goes back to the scrim, corners and scan-line animation.
     */
    public void clearResultBitmap() {
        this.resultBitmap = null;
        invalidate();
    }

    /**
     * Points gather here until the next onDraw takes them; equal points collapse because this is a
     * set.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possiblePoints.add(point);
    }

    @Override
    public void onDraw(Canvas canvas) {
    	try {
    		Rect frame = CameraManager.getInstance().getFramingRect();
    		// Returning here schedules no redraw, so the animation restarts only when something
    		// else invalidates the view.
    		if (frame == null)
    			return;
    		if (!scanInitialized) {
    			scanInitialized = true;
    			scanLineY = frame.top;
    			frameBottom = frame.bottom;
    		}
    		// We're going to draw three things: 1. The frame and translucent scrim.
    		// 2. The moving scan line. 3. Scanner feedback points (the two that were
    		// found last time, and any new ones).

    		// Draw the framing rect and scrim.

    		// Draw the opaque rectangle if we have a resultBitmap (instead of a
    		// translucent scrim.)
    		int mWidth = canvas.getWidth();
    		int mHeight = canvas.getHeight();
    		paint.setColor(resultBitmap != null ? resultMaskColor : maskColor);

    		// Draw the scrim (darkened surroundings).
    		canvas.drawRect(0, 0, mWidth, frame.top, paint);
    		// These four bands tile the screen without overlapping. The bottom band starts at
    		// frame.bottom + 1, so the frame's bottom row counts as inside the frame.
    		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    		canvas.drawRect(frame.right + 1, frame.top, mWidth, frame.bottom + 1, paint);
    		canvas.drawRect(0, frame.bottom + 1, mWidth, mHeight, paint);

    		// With a result bitmap no delayed invalidate is posted, so the animation loop stops.
    		if (resultBitmap != null) {
    			// Draw the opaque resultBitmap on top of the scrim (we've scanned it!)
    			paint.setAlpha(0xFF);
    			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    		} else {
    			// Draw the green corner lines
    			paint.setColor(0xFF00FF00);

    			canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
    					frame.top + 10, paint);
    			canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top
    					+ cornerLength, paint);

    			canvas.drawRect(frame.right - cornerLength, frame.top,
    					frame.right, frame.top + 10, paint);
    			canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top
    					+ cornerLength, paint);

    			canvas.drawRect(frame.left, frame.bottom - 10, frame.left
    					+ cornerLength, frame.bottom, paint);
    			canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left
    					+ 10, frame.bottom, paint);

    			canvas.drawRect(frame.right - cornerLength, frame.bottom - 10,
    					frame.right, frame.bottom, paint);
    			canvas.drawRect(frame.right - 10, frame.bottom - cornerLength,
    					frame.right, frame.bottom, paint);

    			// Draw the moving scan line in the same green, stepping down
    			// and wrapping back to the top of the frame
    			scanLineY += 5;
    			// The line moves 5px per frame and wraps to the top. For example, a frame from 100
    			// to 400 takes 60 frames per sweep.
    			if (scanLineY >= frame.bottom)
    				scanLineY = frame.top;
    			// The line is 6px tall, centred on scanLineY and inset 5px from each side.
    			canvas.drawRect(frame.left + 5, scanLineY - 3, frame.right - 5, scanLineY + 3, paint);

    			paint.setColor(Color.WHITE);
    			paint.setTextSize(16.0f * density);
    			// This is set after setColor because setColor replaces the alpha.
    			paint.setAlpha(0x40);
    			paint.setTypeface(Typeface.create("System", Typeface.BOLD));
    			canvas.drawText(
    					getResources().getString(R.string.scan_text),
    					frame.left,
    					(float) frame.bottom + 30.0f * density,
    					paint);

    			// Points added since the last draw are drawn large and opaque, then kept one more
    			// frame as small fading dots. A fresh set takes new adds meanwhile, so each point
    			// shows for at most two frames.
    			Collection<ResultPoint> currentPossible = possiblePoints;
    			Collection<ResultPoint> currentLast = fadingPoints;
    			if (currentPossible.isEmpty()) {
    				fadingPoints = null;
    			} else {
    				possiblePoints = new HashSet<ResultPoint>(5);
    				fadingPoints = currentPossible;
    				paint.setAlpha(0xFF);
    				paint.setColor(pointColor);
    				for (ResultPoint point : currentPossible) {
    					// Point coordinates are relative to the frame's top-left corner.
    					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
    							6.0f, paint);
    				}
    			}
    			if (currentLast != null) {
    				paint.setAlpha(0x7F);
    				paint.setColor(pointColor);
    				for (ResultPoint point : currentLast) {
    					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
    							3.0f, paint);
    				}
    			}

    			// Request another update at the animation interval, but only
    			// repaint the framing rect,
    			// not the entire viewfinder mask.
    			postInvalidateDelayed(10, frame.left,frame.top,
    					frame.right,frame.bottom);
    		}
    	} catch (Exception e) {
    		// A failed draw is only logged, and no further redraw is posted from it.
    		e.printStackTrace();
    	}
    }
}
