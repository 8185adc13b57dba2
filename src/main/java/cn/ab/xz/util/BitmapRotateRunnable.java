/*
 * Holds a RotatedBitmap and a reset flag so that setImageRotateBitmapResetBase can run later on
 * the given view, for example after being posted to a handler.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.crop.ImageViewTouchBase;

public class BitmapRotateRunnable implements Runnable {

    final ImageViewTouchBase view;
    final boolean resetBase;
    final RotatedBitmap rotatedBitmap;

    public BitmapRotateRunnable(ImageViewTouchBase base, RotatedBitmap bitmap, boolean reset) {
        view = base;
        rotatedBitmap = bitmap;
        resetBase = reset;

    }

    public void run() {
        view.setImageRotateBitmapResetBase(rotatedBitmap, resetBase);
    }
}
