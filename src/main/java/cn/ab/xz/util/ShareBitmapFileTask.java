/*
 * Shares a bitmap with caption text through ShareManager, choosing the channel from shareType.
 * Types 1 and 2 call shareWxImage with 0 and 1, and 3 goes through shareWeiboImageWithAuth. Type 4
 * first writes the bitmap as a JPEG file in the cache folder and shares that file's path. Type 5
 * shows an alert, and any other value does nothing.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.File;
import java.io.FileOutputStream;

public class ShareBitmapFileTask implements Runnable {

    final RefreshWebViewActivity.JsBridge host;
    final int shareType;
    final ShareManager shareCallback;
    final Bitmap bitmap;
    final String content;

    public ShareBitmapFileTask( RefreshWebViewActivity.JsBridge host, int shareType,
            ShareManager shareCallback, Bitmap bitmap, String content ) {
        this.host = host;
        this.shareType = shareType;
        this.shareCallback = shareCallback;
        this.bitmap = bitmap;
        this.content = content;
    }

    @Override
    public void run() {
        switch( shareType ) {
        case 1:
            shareCallback.shareWxImage( 0, bitmap, content );
            break;

        case 2:
            shareCallback.shareWxImage( 1, bitmap, content );
            break;

        case 3:
            shareCallback.shareWeiboImageWithAuth( host.activity, bitmap,
                    content );
            break;

        case 4:
            // write the bitmap to the cache folder so it can be shared as a file
            File outputFile = new File(
                    FileCacheUtil.getCacheFolder( BaseApplication.getContext() ),
                    "qqShareImage.jpg" );
            try {
                // Removes an earlier image at this path before the new one is written.
                if( outputFile.exists() ) {
                    outputFile.delete();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(
                        outputFile );
                try {
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress( Bitmap.CompressFormat.JPEG, 100,
                            fileOutputStream );

                    fileOutputStream.flush();
                } finally {
                    // Closing in finally releases the file handle even when compress or flush
                    // throws.
                    fileOutputStream.close();
                }
                // Runs only after the file is written and closed, so the share reads the whole
                // image.
                shareCallback.shareQqImage( host.activity, content,
                        outputFile.getAbsolutePath() );
            } catch( Exception e ) {
                // Any failure, such as an I/O error, only prints the stack trace, and the QQ share
                // is skipped.
                e.printStackTrace();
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
