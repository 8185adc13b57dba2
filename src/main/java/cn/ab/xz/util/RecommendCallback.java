/*
 * Fills the search result screen's recommendation rows, two commodities per row item, and then
 * schedules the activity's auto-scroll. Display items and the recommend adapter are refreshed only
 * when at least one row was built, and a failed request does nothing at all.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.Commodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendCommodityInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.network.exception.ResponseException;

public class RecommendCallback implements SuccessCallback {
    final SearchResultActivity activity;

    public RecommendCallback(SearchResultActivity activity){
        this.activity = activity;
    }

    public void showRecommendations(ShoppingCartRecommendCommodityInfo shoppingCartRecommendCommInfo) {
        // The row buffer is emptied first so each response replaces the previous recommendations.
        SearchResultActivity.getCommodities(activity).clear();
        CommodityRecommendCommodityItem commodityRecommendCommItem = null;
        if (shoppingCartRecommendCommInfo != null && shoppingCartRecommendCommInfo.commodityArray != null) {
            int index = 0;
            // two commodities per row item
            for (Commodity commditity : shoppingCartRecommendCommInfo.commodityArray) {
                // Even indexes start a row in bean1 and odd ones complete it in bean2; three
                // commodities yield two rows, the second with only bean1 assigned here.
                if (index % 2 == 0) {
                    commodityRecommendCommItem = new CommodityRecommendCommodityItem();
                    commodityRecommendCommItem.bean1 = commditity;
                    SearchResultActivity.getCommodities(activity).add(commodityRecommendCommItem);
                } else {
                    commodityRecommendCommItem.bean2 = commditity;
                }
                index ++;
            }
        }
        if (!SearchResultActivity.getCommodities(activity).isEmpty()) {
            SearchResultActivity.refreshDisplayItems(activity);
            SearchResultActivity.getRecommendAdapter(activity).setData(SearchResultActivity.getDisplayItems(activity));
        }
        // Auto-scroll is scheduled after every successful response, including an empty one.
        activity.scheduleAutoScroll();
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
