/*
 * Navigates the owner's WebView to the URL from ApiUrls.Endpoints.getMoneyStrategyUrl. The new
 * page replaces the current one in the same view rather than opening a new activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class SkipToMakeMoneyTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public SkipToMakeMoneyTask(RefreshWebViewActivity.JsBridge owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        LogUtil.debug("DevWebVieTag", "skipToMakeMoneyOnAndroid");
        owner.activity.webView.loadUrl(ApiUrls.Endpoints.getMoneyStrategyUrl());
    }
}
