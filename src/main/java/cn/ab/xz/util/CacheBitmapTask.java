/*
 * The cache is keyed by the web view's URL as read at run time, not by the url field. The url
 * field is stored as the value in the title map, beside the bitmap.
 */
package cn.ab.xz.util;

import android.graphics.Bitmap;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

/**
 * Keeps the largest bitmap seen for the current page, together with its text.
 */
public class CacheBitmapTask implements Runnable {

    final RefreshWebViewActivity.PageClient cacheHost;

    final Bitmap bitmap;
    final String url;

    public CacheBitmapTask(RefreshWebViewActivity.PageClient cacheHost, Bitmap bitmap, String url) {
        this.cacheHost = cacheHost;
        this.bitmap = bitmap;
        this.url = url;
    }

    @Override
    public void run() {
        // A null bitmap leaves both maps untouched.
        if (bitmap != null) {
            Bitmap mapPic = RefreshWebViewActivity.getBitmapCache(cacheHost.activity).get(cacheHost.activity.webView.getUrl());
            if (mapPic == null) {
                RefreshWebViewActivity.getBitmapCache(cacheHost.activity).put(cacheHost.activity.webView.getUrl(), bitmap);
                RefreshWebViewActivity.getTitleMap(cacheHost.activity).put(cacheHost.activity.webView.getUrl(), url);
            } else {
                // Size is compared with getByteCount. A cached 100x100 ARGB_8888 bitmap (40000
                // bytes) is replaced by a 200x200 one (160000 bytes). An equal-sized bitmap is not
                // stored, so the first of two ties wins.
                if (bitmap.getByteCount() > mapPic.getByteCount()) {
                    RefreshWebViewActivity.getBitmapCache(cacheHost.activity).put(cacheHost.activity.webView.getUrl(), bitmap);
                    RefreshWebViewActivity.getTitleMap(cacheHost.activity).put(cacheHost.activity.webView.getUrl(), url);
                }
            }
        }
    }
}
