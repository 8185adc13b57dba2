/*
 * Image-load callback for one pager page that sets the loaded bitmap on the ImageView it was built
 * with.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalvorix.zchat.presenter.activity.ZChatPhotoInfoActivity;

/**
 * Puts a loaded photo into its page's image view.
 */
public class PhotoImageLoadCallback implements ImageLoadCallback {

    final ZChatPhotoInfoActivity.PhotoPagerAdapter adapter;
    final ImageView imageView;

    public PhotoImageLoadCallback(ZChatPhotoInfoActivity.PhotoPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // On a null bitmap the view keeps whatever image it already shows.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
