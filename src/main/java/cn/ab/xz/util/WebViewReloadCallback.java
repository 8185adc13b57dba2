/*
 * After an order status update succeeds, reloads the web view if its activity is still alive; a
 * failure leaves the page as it is.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WebViewReloadCallback implements OrderRepository.OrderStatusListener {
    final RefreshWebViewActivity activity;

    public WebViewReloadCallback(RefreshWebViewActivity refreshWebViewActivity) {
        this.activity = refreshWebViewActivity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        if (activity.isAlive()) {
            activity.webView.reload();
        }
    }
}
