/*
 * Frees bitmaps handed back by the crop image view, releasing their pixel memory at once and then
 * requesting a garbage collection.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.zchat.lib.crop.CropImageActivity;
import com.jalvorix.zchat.lib.crop.ImageViewTouchBase;

public class BitmapRecycler implements ImageViewTouchBase.Recycler
{
    final CropImageActivity activity;

    public BitmapRecycler(CropImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void recycle(Bitmap bitmap)
    {
        bitmap.recycle();
        System.gc();
    }
}
