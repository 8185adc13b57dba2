/*
 * Clears the crop activity's image view and then recycles the bitmap passed in. Because it touches
 * a view, it must run on the UI thread.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.crop.CropImageActivity;

public class CropClearRunnable implements Runnable {

    final CropImageActivity activity;
    final Bitmap bitmap;

    public CropClearRunnable(CropImageActivity activity,
            Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    @Override
    public void run() {
        CropImageActivity.getImageView(activity).clear();
        bitmap.recycle();
    }

}
