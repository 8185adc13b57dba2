/*
 * Fills the cart screen's recommendation rows from the recommend request and then starts the
 * activity's polling. Commodities are paired two per row item, the old recommendation rows are
 * taken out first, and the list is re-bound only when at least one row was built; a failed request
 * changes nothing and does not start polling.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendCommodityInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.network.exception.ResponseException;

public class CartRecommendCallback implements SuccessCallback {
    final ShoppingCartActivity activity;

    public CartRecommendCallback(ShoppingCartActivity activity){
        this.activity = activity;
    }
    public void showRecommendations(ShoppingCartRecommendCommodityInfo shoppingCartRecommendCommInfo) {
        // Old rows are removed from the item list and the row buffer is emptied so repeated
        // responses do not stack.
        ShoppingCartActivity.callRemoveRecommendItems(activity);
        ShoppingCartActivity.getRecommendCommodities(activity).clear();
        CommodityRecommendCommodityItem commodityRecommendCommItem = null;
        if (shoppingCartRecommendCommInfo != null && shoppingCartRecommendCommInfo.commodityArray != null) {
            int index = 0;
            // two commodities per row item
            for (Commodity commodity :shoppingCartRecommendCommInfo.commodityArray) {
                // Even indexes open a new row and odd ones fill its second slot: five commodities
                // give three rows, the last having only bean1 assigned here.
                if (index % 2 == 0) {
                    commodityRecommendCommItem = new CommodityRecommendCommodityItem();
                    commodityRecommendCommItem.bean1 = commodity;
                    ShoppingCartActivity.getRecommendCommodities(activity).add(commodityRecommendCommItem);
                } else {
                    commodityRecommendCommItem.bean2 = commodity;
                }
                index ++;
            }
        }
        if (!ShoppingCartActivity.getRecommendCommodities(activity).isEmpty()) {
            ShoppingCartActivity.callAddRecommendItems(activity);
            ShoppingCartActivity.callInitAdapter(activity);
            ShoppingCartActivity.getListView(activity).setAdapter(ShoppingCartActivity.getAdapter(activity));
            ShoppingCartActivity.getAdapter(activity).setData(ShoppingCartActivity.getItems(activity));
        }
        // Polling starts after every successful response, even one with no commodities.
        activity.startPolling();
    }

    @Override
    public void onFailure(ResponseException e) {
        //Do nothing
    }

    @Override
    public void onSuccess(Object object) {
        showRecommendations((ShoppingCartRecommendCommodityInfo) object);
    }

    @Override
    public void onStart() {

    }
}
