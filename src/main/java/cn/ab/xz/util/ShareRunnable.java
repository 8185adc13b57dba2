/*
 * Shares a web page from the bridge to the channel picked by shareType and fills any missing value
 * from the current page. The per-URL maps kept by RefreshWebViewActivity are looked up under the
 * web view's current URL, and the page URL and title serve as further fallbacks.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

import java.util.ArrayList;
import java.util.Map;

public class ShareRunnable implements Runnable {
    final RefreshWebViewActivity.JsBridge activityHolder;
    final Bitmap bitmap;
    final String description;
    final String imagePath;
    final ShareManager shareHelper;
    final int shareType;
    final String title;
    final String url;

    public ShareRunnable(RefreshWebViewActivity.JsBridge jsBridge, Bitmap bitmap, String imagePath, String url, String title, String description, int shareType, ShareManager shareHelper) {
        this.activityHolder = jsBridge;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
        this.url = url;
        this.title = title;
        this.description = description;
        this.shareType = shareType;
        this.shareHelper = shareHelper;
    }

    @Override // java.lang.Runnable
    public void run() {
        Bitmap cachedBitmap = this.bitmap;
        // The cached bitmap replaces the given one when the bitmap is null or the image path is
        // empty.
        if (cachedBitmap == null || this.imagePath.isEmpty()) {
            Map bitmapCache = RefreshWebViewActivity.getBitmapCache(activityHolder.activity);
            cachedBitmap = (Bitmap) bitmapCache.get(activityHolder.activity.webView.getUrl());
        }
        // The locals start from the given values and are replaced one at a time; the final fields
        // are never changed.
        String url = this.url;
        String title = this.title;
        String description = this.description;
        String path = this.imagePath;
        // The path fallback reads the map returned by getTitleMap under the current URL.
        if (path == null || this.imagePath.isEmpty()) {
            Map textFieldMap = RefreshWebViewActivity.getTitleMap(activityHolder.activity);
            path = (String) textFieldMap.get(activityHolder.activity.webView.getUrl());
        }
        if (url == null || url.isEmpty()) {
            url = this.activityHolder.activity.webView.getUrl();
        }
        if (title == null || title.isEmpty()) {
            title = this.activityHolder.activity.webView.getTitle();
        }
        // Description falls back twice: first to the thumb map entry for the current URL, and
        // then, if that is also null or empty, to the page title.
        if (description == null || description.isEmpty()) {
            Map thumbMap = RefreshWebViewActivity.getThumbMap(activityHolder.activity);
            description = (String) thumbMap.get(activityHolder.activity.webView.getUrl());
        }
        if (description == null || description.isEmpty()) {
            description = this.activityHolder.activity.webView.getTitle();
        }
        // Types 1 and 2 call shareWxWebpage with 0 and 1, type 3 calls shareWeiboWebpageWithAuth
        // and type 4 calls shareToQq; other values share nothing.
        switch (shareType) {
            case 1:
                shareHelper.shareWxWebpage(0, url, title, description, path, cachedBitmap);
                return;
            case 2:
                shareHelper.shareWxWebpage(1, url, title, description, path, cachedBitmap);
                return;
            case 3:
                shareHelper.shareWeiboWebpageWithAuth(activityHolder.activity, url, title, description, path, cachedBitmap);
                return;
            case 4:
                shareHelper.shareToQq(activityHolder.activity, title, description, url, path);
                return;
            case 5:
                // The image list stays null when no path is known; otherwise it holds just that
                // one path.
                ArrayList<String> qzoneImages = null;
                if (path != null && !path.isEmpty()) {
                    qzoneImages = new ArrayList<>();
                    qzoneImages.add(path);
                }
                shareHelper.shareToQzone(activityHolder.activity, title, description, url, qzoneImages);
                return;
            default:
                return;
        }
    }
}
