/*
 * Clears the WebView's back and forward history when run, so back navigation can no longer return
 * to pages loaded before this point.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ClearHistoryTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public ClearHistoryTask(RefreshWebViewActivity.JsBridge owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.webView.clearHistory();
    }
}
