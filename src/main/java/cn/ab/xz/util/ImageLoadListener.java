/*
 * Adapts the image loader's listener to ImageLoadCallback. Only successful loads are passed on,
 * with the URI and bitmap. Start, cancel and failure events are ignored, so the callback never
 * learns of a failure.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class ImageLoadListener  implements ImageLoadingListener{

    private ImageLoadCallback callback;

    public ImageLoadListener(ImageLoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null callback is allowed; completed loads are then simply dropped.
        if(callback != null){
            callback.onImageLoaded(imageUri,loadedImage);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }
}
