/*
 * Pairs a bitmap with a rotation in degrees, reports the width and height after rotation, and
 * builds the matrix that turns the bitmap about its centre into the rotated box.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only the constructor reduces the rotation modulo 360, for example 450 to 90. Negative
        // values stay negative (-90 stays -90), and setRotation stores its value unreduced.
        this.rotation = rotation % 360;

    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getHeight() {
        // A sideways rotation swaps the dimensions: a 200x100 bitmap at 90° reports height 200. A
        // null bitmap gives 0.
        return this.bitmap == null ? 0 : (this.isSideways() ? this.bitmap.getWidth() : this.bitmap.getHeight());
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getWidth() {
        return this.bitmap == null ? 0 : (this.isSideways() ? this.bitmap.getHeight() : this.bitmap.getWidth());
    }

    public void recycle() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }

    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if (this.bitmap != null && this.rotation != 0) {
            // Moves the bitmap centre to the origin, rotates, then moves it to the centre of the
            // rotated box. For 200x100 at 90°, that is a translate by (-100,-50), a rotate, then a
            // translate by (50,100). Integer halves truncate odd sizes.
            matrix.preTranslate((float) (-(this.bitmap.getWidth() / 2)), (float) (-(this.bitmap.getHeight() / 2)));
            matrix.postRotate((float) this.rotation);
            matrix.postTranslate((float) (this.getWidth() / 2), (float) (this.getHeight() / 2));
        }

        return matrix;
    }

    public boolean isSideways() {
        // True for odd multiples of 90: 90, 270 and -90 give 1, 3 and -1. 180 gives 2 and 45 gives
        // 0, so those are not sideways.
        return this.rotation / 90 % 2 != 0;
    }
}
