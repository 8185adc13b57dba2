/*
 * Saves the bitmap into the device's MediaStore images. The returned content URI is then passed,
 * with the title and content, to ShareManager's image chooser.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShareInsertedImageTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final Bitmap bitmap;
    final ShareManager shareCallback;
    final String title;
    final String content;

    public ShareInsertedImageTask( RefreshWebViewActivity.JsBridge host, Bitmap bitmap,
            ShareManager shareCallback, String title, String content ) {
        this.host = host;
        this.bitmap = bitmap;
        this.shareCallback = shareCallback;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        // Title and description are passed as null; insertImage returns the new item's URI string,
        // or null when saving fails.
        String path = MediaStore.Images.Media.insertImage(
                host.activity.getContentResolver(), bitmap, null, null );
        // When saving fails, nothing is shared and no message is shown.
        if ( path == null ) {
            return;
        }
        Uri uri = Uri.parse( path );
        shareCallback.shareImageChooser( host.activity, uri, title, content );
    }
}
