/*
 * Counts the cart rows stored for the current user id and passes the count to the page's
 * getBuyCarNum function. The query runs on whatever thread runs this runnable.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.List;

public class ShoppingCartCountRunnable implements Runnable {
    final RefreshWebViewActivity activity;

    public ShoppingCartCountRunnable(RefreshWebViewActivity refreshWebViewActivity) {
        this.activity = refreshWebViewActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        List cartItems = new ShoppingCartDao().queryByField("userId", UserSecretInfoUtil.getUserId());
        // A null query result counts as 0; with 3 rows the script is "javascript:getBuyCarNum(3)".
        String script = "javascript:getBuyCarNum(" + (cartItems == null ? 0 : cartItems.size()) + ")";
        LogUtil.debug("AlexWebVieTag", "getShoppingCartCommodityCount==" + script);
        activity.webView.loadUrl(script);
    }
}
