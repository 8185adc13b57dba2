/*
 * Callback that receives a loaded bitmap together with the URL it came from.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void onImageLoaded(String url, Bitmap bitmap);
}
