/*
 * Runnable that hands a bitmap to the crop activity's static setBitmap, so that call can be queued
 * on a handler and run later.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropSetBitmapRunnable2 implements Runnable
{
    final CropImageActivity activity;
    final Bitmap bitmap;

    public CropSetBitmapRunnable2(CropImageActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        CropImageActivity.setBitmap(activity, bitmap);
    }
}
