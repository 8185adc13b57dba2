/*
 * Stores page content in the activity's thumb map under the WebView's current URL; a later store
 * for the same URL replaces the earlier entry.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class CacheContentTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String content;

    public CacheContentTask(RefreshWebViewActivity.JsBridge owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void run() {
        // Null or empty content is skipped, leaving any existing entry for that URL in place.
        if (content != null && !content.isEmpty()) {
            RefreshWebViewActivity.getThumbMap(owner.activity).put(owner.activity.webView.getUrl(), content);
        }
    }
}
