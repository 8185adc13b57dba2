/*
 * Pairs a bitmap with a rotation in degrees, reporting the size it shows once rotated and building
 * a matrix to draw it that way.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(final Bitmap bitmap, final int rotation) {
        this.bitmap = bitmap;
        // Only reduced modulo 360: 450 becomes 90 and -450 becomes -90; setRotation stores its
        // value unreduced.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        // Sideways swaps the sides: a 400x300 bitmap at 90 degrees reports height 400 and width
        // 300; a null bitmap gives 0.
        return bitmap == null ? 0 : (isSideways() ? bitmap.getWidth()
                : bitmap.getHeight());
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return bitmap == null ? 0 : (isSideways() ? bitmap.getHeight() : bitmap
                .getWidth());
    }

    public void recycle() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(final int rotation) {
        this.rotation = rotation;
    }

    public Matrix createRotationMatrix() {
        final Matrix matrix = new Matrix();

        if (bitmap != null && rotation != 0) {
            // Moves the bitmap's center to the origin, rotates, then shifts to the center of the
            // rotated bounds; all halves use integer division.
            matrix.preTranslate(-(bitmap.getWidth() / 2),
                    -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        }

        return matrix;
    }

    public boolean isSideways() {
        // Rotations 90 and 270 give odd quotients 1 and 3; 45 gives 0, so it is not sideways.
        return rotation / 90 % 2 != 0;
    }

}
