/*
 * Keeps one crop frame in bitmap coordinates (cropRect) and derives its on-screen rectangle
 * (drawRect) by mapping it through a copy of the image matrix. setup must run first, because it
 * sets the matrix, image bounds and frame that the other methods read. getHit reports which edges
 * lie within 20 view pixels of a point, or the inside. handleMotion turns view-pixel drags into
 * bitmap units and hands them to moveBy or growBy, which keep the frame on the image and redraw.
 * draw dims the view around drawRect and outlines it.
 */
package com.jalvorix.zchat.lib.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame drawn over the image. cropRect is kept in bitmap coordinates and drawRect is its
 * place on screen; the user moves the frame or drags its edges to resize it, keeping the aspect
 * ratio when one is fixed.
 */
public class HighlightView {

    /**
     * Hit results are bit flags, and edge flags combine. GROW_NONE stays set beside them, so a
     * top-left corner gives 1|2|8 = 11.
     */
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = (1 << 1);
    public static final int GROW_RIGHT_EDGE = (1 << 2);
    public static final int GROW_TOP_EDGE = (1 << 3);
    public static final int GROW_BOTTOM_EDGE = (1 << 4);
    public static final int MOVE = (1 << 5);

    enum ModifyMode { None, Move, Grow }

    /**
     * Distance in view pixels within which a touch counts as being on an edge.
     */
    private static final float HYSTERESIS = 20F;
    private static final int OUTSIDE_COLOR = 0x88000000;
    private static final int OUTSIDE_FOCUSED_COLOR = 0xAA000000;
    private static final int FRAME_COLOR = Color.WHITE;

    RectF cropRect;
    Rect drawRect;
    Matrix matrix;
    private RectF imageRect;

    private final View viewContext;
    private final Paint outsidePaint = new Paint();
    private final Paint outlinePaint = new Paint();

    private ModifyMode modifyMode = ModifyMode.None;
    private boolean maintainAspectRatio;
    private float initialAspectRatio;
    private boolean isFocused;

    public HighlightView(View context) {
        viewContext = context;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(FRAME_COLOR);
        outlinePaint.setStrokeWidth(2F * context.getResources().getDisplayMetrics().density);
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.maintainAspectRatio = maintainAspectRatio;
        // Fixed once here; growBy derives one axis's change from the other with this ratio.
        initialAspectRatio = this.cropRect.width() / this.cropRect.height();
        drawRect = computeLayout();
    }

    public boolean hasFocus() {
        return isFocused;
    }

    public void setFocus(boolean focused) {
        isFocused = focused;
    }

    protected void draw(Canvas canvas) {
        canvas.save();
        Rect viewDrawingRect = new Rect();
        viewContext.getDrawingRect(viewDrawingRect);
        // Focus only darkens the dimming outside the frame.
        outsidePaint.setColor(isFocused ? OUTSIDE_FOCUSED_COLOR : OUTSIDE_COLOR);
        // Dim everything but the frame.
        canvas.drawRect(viewDrawingRect.left, viewDrawingRect.top, viewDrawingRect.right, drawRect.top, outsidePaint);
        canvas.drawRect(viewDrawingRect.left, drawRect.bottom, viewDrawingRect.right, viewDrawingRect.bottom, outsidePaint);
        canvas.drawRect(viewDrawingRect.left, drawRect.top, drawRect.left, drawRect.bottom, outsidePaint);
        canvas.drawRect(drawRect.right, drawRect.top, viewDrawingRect.right, drawRect.bottom, outsidePaint);
        canvas.drawRect(drawRect, outlinePaint);
        canvas.restore();
    }

    public void setMode(ModifyMode mode) {
        if (mode != modifyMode) {
            modifyMode = mode;
            viewContext.invalidate();
        }
    }

    /**
     * Which edges (or the inside) of the frame lie under the point, in view coordinates.
     */
    public int getHit(float x, float y) {
        // Recomputed from the current matrix rather than read from drawRect.
        Rect r = computeLayout();
        int retval = GROW_NONE;

        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);

        // A point near both the left and right edges, in a frame narrower than 40 pixels, gets
        // both flags.
        if ((Math.abs(r.left - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < HYSTERESIS) && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < HYSTERESIS) && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }

        // The inside counts as a move only when no edge is near; a point outside and away from
        // every edge returns GROW_NONE.
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /**
     * Moves or resizes the frame by a drag of (dx, dy) view pixels.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == MOVE) {
            // View deltas are scaled into bitmap units by the ratio of bitmap size to screen size;
            // a frame 200 units wide drawn 400 pixels wide turns a 10-pixel drag into 5 units.
            moveBy(dx * (cropRect.width() / r.width()), dy * (cropRect.height() / r.height()));
        } else {
            // An axis with no dragged edge ignores the finger's motion on that axis.
            if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
                dx = 0;
            }
            if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
                dy = 0;
            }
            float xDelta = dx * (cropRect.width() / r.width());
            float yDelta = dy * (cropRect.height() / r.height());
            // Dragging the left or top edge outward gives a negative delta, so the sign is flipped
            // to mean growth. growBy widens both sides by this amount, so the opposite edge moves
            // too.
            growBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
                    (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
        }
    }

    void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        // Keep the frame inside the image.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));

        drawRect = computeLayout();
        viewContext.invalidate();
    }

    void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                // With a fixed ratio the horizontal change leads; a ratio of 2 with dx=10 gives
                // dy=5.
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }

        // Grows symmetrically around the centre; never larger than the image.
        RectF r = new RectF(cropRect);
        // Growth is cut so the frame stays within the image width; with an image 300 wide and a
        // frame 280 wide, dx=20 becomes 10. With a fixed ratio the other axis follows.
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }

        r.inset(-dx, -dy);

        // Not smaller than 25 pixels on screen either way.
        float widthCap = 25F / matrixScale();
        // widthCap turns 25 screen pixels into bitmap units through the matrix scale, and the
        // frame is widened evenly on both sides to reach it.
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2F, 0F);
        }
        // With a fixed ratio the minimum height follows from the minimum width.
        float heightCap = maintainAspectRatio ? (widthCap / initialAspectRatio) : widthCap;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }

        // After growing or reaching the minimum size, the frame is shifted back inside the image
        // rather than shrunk.
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0F);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }

        cropRect.set(r);
        drawRect = computeLayout();
        viewContext.invalidate();
    }

    private float matrixScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Adding the absolute skew term covers 90-degree rotations, where the scale sits in the
        // skew slot; a zero result falls back to 1 so widthCap never divides by zero.
        float scale = Math.abs(values[Matrix.MSCALE_X]) + Math.abs(values[Matrix.MSKEW_X]);
        return scale == 0 ? 1F : scale;
    }

    /**
     * The frame in bitmap coordinates of a bitmap scaled by scale.
     */
    public Rect getScaledCropRect(float scale) {
        // Each coordinate is truncated toward zero rather than rounded.
        return new Rect((int) (cropRect.left * scale), (int) (cropRect.top * scale),
                (int) (cropRect.right * scale), (int) (cropRect.bottom * scale));
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(r);
        // Rounded to whole pixels, so drawRect may differ from the exact mapping by up to half a
        // pixel.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    public void invalidate() {
        // Only recomputes drawRect from the current matrix; it does not redraw the view.
        drawRect = computeLayout();
    }
}
