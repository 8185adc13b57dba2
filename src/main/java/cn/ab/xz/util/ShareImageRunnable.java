/*
 * Shares a bitmap from the web bridge to the channel chosen by shareType, using ShareManager. Type
 * 4 first writes the image to a cache file because its share call takes a file path.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.File;
import java.io.FileOutputStream;

public class ShareImageRunnable implements Runnable {
    final RefreshWebViewActivity.JsBridge activityHolder;
    final Bitmap bitmap;

    final ShareManager shareHelper;
    final int shareType;
    final String title;

    public ShareImageRunnable(RefreshWebViewActivity.JsBridge jsBridge, int shareType, ShareManager shareHelper, Bitmap bitmap, String title) {
        this.activityHolder = jsBridge;
        this.shareType = shareType;
        this.shareHelper = shareHelper;
        this.bitmap = bitmap;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Types 1 and 2 call shareWxImage with 0 and 1, type 3 calls shareWeiboImageWithAuth, type
        // 5 shows an alert with a fixed message, and any other value does nothing.
        switch (shareType) {
            case 1:
                shareHelper.shareWxImage(0, bitmap, title);
                return;
            case 2:
                shareHelper.shareWxImage(1, bitmap, title);
                return;
            case 3:
                shareHelper.shareWeiboImageWithAuth(activityHolder.activity, bitmap, title);
                return;
            case 4:
                File file = new File(FileCacheUtil.getCacheFolder(BaseApplication.getContext()), "qqShareImage.jpg");
                try {
                    // Any earlier image under the fixed name is removed so the new JPEG replaces
                    // it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // The image is written as JPEG at quality 100, and the stream is closed in
                        // finally even if compression or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                    shareHelper.shareQqImage(activityHolder.activity, title, file.getAbsolutePath());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                Misc.alert("不支持的类型");
                return;
            default:
                return;
        }
    }
}
