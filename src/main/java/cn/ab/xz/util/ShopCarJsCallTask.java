/*
 * Calls the page's web_shop_car function with the activity's shopping cart data. The data is
 * inserted unquoted, so it must already be a valid JavaScript expression.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShopCarJsCallTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public ShopCarJsCallTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.webView.loadUrl("javascript:web_shop_car(" + RefreshWebViewActivity.getShoppingCartData(owner.activity) + ")");
    }
}
