/*
 * Recycles each bitmap the crop image view hands back, which frees its pixel memory, and then asks
 * the runtime for a garbage collection.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.crop.CropImageActivity;
import com.jalvorix.mobao.android305.crop.ImageViewTouchBase.BitmapRecycleListener;

public class CropBitmapRecycler implements
        BitmapRecycleListener {

    final CropImageActivity activity;

    public CropBitmapRecycler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void recycleBitmap(Bitmap b) {
        // After this call the bitmap can no longer be drawn.
        b.recycle();
        System.gc();
    }

}
