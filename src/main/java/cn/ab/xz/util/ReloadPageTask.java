/*
 * Runnable that reloads the page by loading the activity's stored url field. After navigation,
 * that field may differ from the web view's current address.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ReloadPageTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    public ReloadPageTask(RefreshWebViewActivity.JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.webView.loadUrl(bridge.activity.url);
    }
}
