/*
 * Keeps a JsBridge reference as a SplashAdCallback; no methods are overridden here, so it adds
 * only that reference.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WebViewCallbackHolder implements SplashAdCallback {
    final RefreshWebViewActivity.JsBridge owner;

    public WebViewCallbackHolder(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }
}
