/*
 * Adds a commodity to the signed-in user's locally stored shopping cart when run, then tells the
 * rest of the app. The run checks login, enforces the cart row limit, merges with any stored row
 * for the same commodity and property, saves, broadcasts a cart-changed intent and refreshes the
 * activity's cart count. All state lives in the cart DAO and the owner's activity; the task keeps
 * only its constructor arguments.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartDBData;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.List;

public class AddToShoppingCartTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    final String commodityId;
    final String commodityPropertyId;
    final int count;

    public AddToShoppingCartTask(RefreshWebViewActivity.JsBridge owner, String commodityId, String commodityPropertyId, int count) {
        this.owner = owner;
        this.commodityId = commodityId;
        this.commodityPropertyId = commodityPropertyId;
        this.count = count;
    }

    @Override
    public void run() {
        LogUtil.debug("DevWebVieTag", "addCommodityToShoppingCartOnAndroid==commodityId=" + commodityId + ":commodityPropertyId==" + commodityPropertyId + ":count==" + count);
        // If the user is not logged in, the run ends before any read or write.
        if (!LoginHelper.checkLoginOrRedirect(owner.activity)) {
            return;
        }
        ShoppingCartDao shoppingCartDao = new ShoppingCartDao();
        List<ShoppingCartDBData> shoppingCartDBDatas = shoppingCartDao.queryByField("userId", UserSecretInfoUtil.getUserId());
        // The limit counts the user's stored rows, not summed quantities, and is checked before
        // the merge lookup, so a full cart refuses even a commodity already in it. A null query
        // result counts as an empty cart.
        if (shoppingCartDBDatas != null && shoppingCartDBDatas.size() >= ShoppingCartActivity.MAX_SHOPPING_CART_NUMBER) {
            Misc.alert("超出购物车最大限制");
            return;
        }
        Misc.alert("成功添加商品到购物车");
        final ShoppingCartDBData shoppingCartDBData = new ShoppingCartDBData();
        shoppingCartDBData.createTime = DateUtil.getServerTime(BaseApplication.getContext()).getTime();
        shoppingCartDBData.commodityId = commodityId;
        shoppingCartDBData.count = count;
        shoppingCartDBData.commodityPropertyId = commodityPropertyId;
        // Rows are keyed by an id built from the commodity and property ids, which is what lets
        // the lookup below find an earlier add of the same item.
        shoppingCartDBData.id = CacheKeys.buildUserKey(commodityId, commodityPropertyId);
        shoppingCartDBData.userId = UserSecretInfoUtil.getUserId();
        ShoppingCartDBData shoppingCartDBDataOld = shoppingCartDao.get(shoppingCartDBData.id);
        if (shoppingCartDBDataOld != null) {
            // Example: stored count 2 plus new count 3 gives a saved count of 5.
            shoppingCartDBData.count = shoppingCartDBData.count + shoppingCartDBDataOld.count;
        }
        LogUtil.debug("DevWebVieTag", "addCommodityToShoppingCartOnAndroid==commodityId=" + commodityId + ":commodityPropertyId==" + commodityPropertyId + ":count==" + shoppingCartDBData.count);
        shoppingCartDao.saveOrUpdate(shoppingCartDBData);

        {
            Intent intent = new Intent();
            intent.setAction("SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION");
            // Receivers registered for this action see the ADD extra set to true.
            intent.putExtra("SHOPPING_CART_DATA_CHANGED_ADD", true);
            owner.activity.sendBroadcast(intent);
        }


        // Runs after the save, so the refreshed count includes this add.
        RefreshWebViewActivity.refreshShoppingCartCount(owner.activity);
    }
}
