/*
 * Shares an image through ShareManager, choosing the channel from shareType. Types 1 and 2 call
 * shareWxImage with 0 and 1, and 3 uses shareWeiboImageWithAuth. Type 4 looks up imagePath in
 * Universal Image Loader's disk cache and shares the cached file's path. Type 5 shows an alert,
 * and other values do nothing.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.File;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShareImageTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final int shareType;
    final ShareManager shareCallback;
    final Bitmap bitmap;
    final String title;
    final String imagePath;

    public ShareImageTask( RefreshWebViewActivity.JsBridge host, int shareType,
            ShareManager shareCallback, Bitmap bitmap, String title,
            String imagePath ) {
        this.host = host;
        this.shareType = shareType;
        this.shareCallback = shareCallback;
        this.bitmap = bitmap;
        this.title = title;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        switch( shareType ) {
        case 1:
            shareCallback.shareWxImage( 0, bitmap, title );
            break;

        case 2:
            shareCallback.shareWxImage( 1, bitmap, title );
            break;

        case 3:
            shareCallback.shareWeiboImageWithAuth( host.activity, bitmap, title );
            break;

        case 4:
            // imagePath is the cache key, so type 4 needs an image the loader has already cached;
            // the bitmap field is not used here.
            File file = ImageLoader.getInstance().getDiskCache().get( imagePath );
            // A missing cache entry or a deleted cache file shows an alert instead of sharing.
            if( file == null || !file.exists() ) {
                Misc.alert( "分享失败，无效图片" );
            } else {
                shareCallback.shareQqImage( host.activity, title,
                        file.getAbsolutePath() );
            }
            break;

        case 5:
            Misc.alert( "不支持的类型" );
            break;

        default:
            break;
        }
    }
}
