/*
 * Draws each crop frame over the image and routes single-finger touches to the frames. A press
 * picks the first frame whose edges or inside lie under the finger. Each move passes that frame
 * the finger's change since the previous event, and lifting or cancelling ends the drag. Whenever
 * the image matrix changes, every frame copies it and recomputes its screen rectangle, so the
 * frames stay on the same bitmap area while the image zooms or pans.
 */
package com.jalvorix.zchat.lib.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * The image view of the crop screen: draws the crop frames over the image and lets one finger
 * move the frame it touches or drag one of its edges.
 */
public class CropImageView extends ImageViewTouchBase {

    public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
    private HighlightView touchedView;
    private int touchedPart;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The frames follow the image whenever its matrix changes.
     */
    @Override
    public void setImageMatrix(android.graphics.Matrix matrix) {
        super.setImageMatrix(matrix);
        // If the superclass constructor calls this override, the field initializer has not run
        // yet, so the list is still null.
        if (highlightViews == null) {
            return;
        }
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(matrix);
            hv.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedView = null;
                for (HighlightView hv : highlightViews) {
                    int part = hv.getHit(event.getX(), event.getY());
                    // Frames are tried in list order and the first hit wins; GROW_NONE means the
                    // point is neither near an edge nor inside the frame.
                    if (part != HighlightView.GROW_NONE) {
                        touchedView = hv;
                        touchedPart = part;
                        lastX = event.getX();
                        lastY = event.getY();
                        // An inside hit moves the whole frame; any edge flags resize it.
                        hv.setMode(part == HighlightView.MOVE
                                ? HighlightView.ModifyMode.Move
                                : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedView != null) {
                    // Deltas are taken since the previous event, so lastX and lastY advance each
                    // time; a move from x=100 to x=104 passes dx=4.
                    touchedView.handleMotion(touchedPart, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedView != null) {
                    touchedView.setMode(HighlightView.ModifyMode.None);
                }
                touchedView = null;
                break;
        }
        // Returning true for every event keeps the later MOVE and UP events coming, even when no
        // frame was hit.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }
}
