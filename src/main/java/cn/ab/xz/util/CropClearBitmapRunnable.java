/*
 * Runnable that empties the crop activity's image view and then recycles the given bitmap.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.zchat.lib.crop.CropImageActivity;

public class CropClearBitmapRunnable implements Runnable
{
    final CropImageActivity activity;
    final Bitmap bitmap;

    public CropClearBitmapRunnable(CropImageActivity activity, Bitmap bitmap)
    {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        // Clearing the view first keeps it from drawing a bitmap that recycle() has already freed.
        CropImageActivity.getImageView(activity).clear();
        bitmap.recycle();
    }
}
