/*
 * Runnable that loads the stored URL into the bridge activity's web view and does nothing else.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class LoadUrlTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    final String url;

    public LoadUrlTask(RefreshWebViewActivity.JsBridge bridge, String url) {
        this.bridge = bridge;

        this.url = url;
    }

    @Override
    public void run() {
        bridge.activity.webView.loadUrl(url);
    }
}
