package com.jalvorix.zchat.lib.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ab.xz.util.RotatableBitmap;
import cn.ab.xz.util.SetRotatedImageRunnable;

/**
 * Image view that shows a rotatable bitmap fitted into the view (the base matrix), with a zoom
 * and pan on top of it (the supplementary matrix). The image stays centred while it is smaller
 * than the view.
 */
public abstract class ImageViewTouchBase extends ImageView {

    /**
     * Told when a shown bitmap is replaced, so its owner can free it.
     */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    protected final RotatableBitmap bitmapDisplayed = new RotatableBitmap(null, 0);

    private float maxZoom = 1F;

    public final Handler handler = new Handler();

    private Recycler recycler;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        this.recycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDisplayed.getBitmap() != null) {
            fitToView(bitmapDisplayed, baseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    private void showBitmap(Bitmap bitmap, int rotation) {
        super.setImageBitmap(bitmap);
        Bitmap old = bitmapDisplayed.getBitmap();
        bitmapDisplayed.setBitmap(bitmap);
        bitmapDisplayed.setRotation(rotation);
        if (old != null && old != bitmap && recycler != null) {
            recycler.recycle(old);
        }
    }

    /**
     * Drops the image; the old bitmap goes to the recycler.
     */
    public void clear() {
        setImageRotateBitmapResetBase(new RotatableBitmap(null, 0), true);
    }

    /**
     * Shows the bitmap fitted to the view, resetting the zoom when asked. Before the view has a
     * size the call is posted again, to run once it is laid out.
     */
    public void setImageRotateBitmapResetBase(final RotatableBitmap bitmap, final boolean resetSupp) {
        if (getWidth() <= 0) {
            handler.post(new SetRotatedImageRunnable(this, bitmap, resetSupp));
            return;
        }

        if (bitmap.getBitmap() != null) {
            fitToView(bitmap, baseMatrix);
            showBitmap(bitmap.getBitmap(), bitmap.getRotation());
        } else {
            baseMatrix.reset();
            showBitmap(null, 0);
        }

        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        // Up to four times the view's size.
        maxZoom = bitmap.getBitmap() == null ? 1F
                : Math.max(1F, 4F * Math.max((float) bitmap.getWidth() / getWidth(),
                        (float) bitmap.getHeight() / getHeight()));
    }

    /**
     * On each requested axis, centres an image smaller than the view and pulls a larger one's
     * edges out to the view's edges.
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);

        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            deltaY = centerDelta(rect.top, rect.bottom, getHeight());
        }
        if (horizontal) {
            deltaX = centerDelta(rect.left, rect.right, getWidth());
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    private static float centerDelta(float start, float end, int size) {
        float length = end - start;
        if (length < size) {
            return (size - length) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    /**
     * The zoom on top of the fitted image; 1 when not zoomed.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Fits the rotated bitmap into the view, enlarging it at most three times, centred.
     */
    private void fitToView(RotatableBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        if (w <= 0 || h <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(Math.min(viewWidth / w, 3F), Math.min(viewHeight / h, 3F));
        matrix.postConcat(bitmap.createRotationMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }

    /**
     * Bitmap coordinates to view coordinates.
     */
    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }
}
