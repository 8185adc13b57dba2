package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.view.View;

import cn.ab.xz.util.afm;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class ImageLoadListener  implements afm{

    private ImageLoadCallback callback;

    public ImageLoadListener(ImageLoadCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void b(String imageUri, View view) {

    }

    /**
     * Only a successful load reaches the callback, with the uri and bitmap. Start, cancel and
     * failure are ignored, and a null callback is skipped.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if(callback != null){
            callback.onImageLoaded(imageUri,loadedImage);
        }
    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {

    }
}
