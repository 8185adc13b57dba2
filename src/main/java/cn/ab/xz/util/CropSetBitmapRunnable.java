/*
 * Wraps CropImageActivity.setBitmap in a Runnable, so setting the bitmap can be posted or run
 * later on another thread.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

public class CropSetBitmapRunnable implements Runnable {

    final CropImageActivity activity;
    final Bitmap bitmap;

    public CropSetBitmapRunnable(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    @Override
    public void run() {
        CropImageActivity.setBitmap(activity, bitmap);
        
    }

}
