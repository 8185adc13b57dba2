/*
 * Handles the cart load request: on success it rebuilds the activity's item list from the returned
 * commodities, with valid ones first and then a titled block of invalid ones ending with a clear
 * row, and binds it to the list view. Rows of other kinds already in the list, such as
 * recommendation rows, are kept after the cart block. On failure it alerts the user, blanks the
 * right text button and hides the loading state.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodityListInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CartLoadCallback implements SuccessCallback {
    final ShoppingCartActivity activity;

    public CartLoadCallback(ShoppingCartActivity activity){
        this.activity = activity;
    }
    public void showCartItems(ShoppingCartCommodityListInfo cartItemsInfo) {
        if (ShoppingCartActivity.getItems(activity) != null && !ShoppingCartActivity.getItems(activity).isEmpty()) {
            // Clears the previous cart block (commodities, the invalid title and the clear row)
            // while leaving other row types in place.
            for (Iterator<Object> iter = ShoppingCartActivity.getItems(activity).iterator(); iter.hasNext();) {
                Object item = iter.next();
                if (item instanceof ShoppingCartCommodity) {
                    iter.remove();
                }
                if (item instanceof CommodityClearItem) {
                    iter.remove();
                }
                if (item instanceof CommodityTitleItem) {
                    iter.remove();
                }

            }
        }
        // With no commodities, the old cart rows stay removed, checked counts are recomputed and
        // loading ends without binding the adapter or showing the bottom bar.
        if (cartItemsInfo == null
                || cartItemsInfo.infos == null
                || cartItemsInfo.infos.isEmpty()) {
            ShoppingCartActivity.callCountCheckedItems(activity, false);
            activity.showLoading(false);
            return;
        }

        ShoppingCartActivity.callInitAdapter(activity);

        ShoppingCartActivity.callShowCloseHeader(activity);

        if (ShoppingCartActivity.getItems(activity) == null) {
            ShoppingCartActivity.setItems(activity, new ArrayList<Object>());
        }
        List<ShoppingCartCommodity> invalidList = new ArrayList<ShoppingCartCommodity>();
        List<ShoppingCartCommodity> validList = new ArrayList<ShoppingCartCommodity>();
        // Splits by the valid flag; each group is then sorted by the commodities' own natural
        // order.
        for (ShoppingCartCommodity item:cartItemsInfo.infos) {
            if (item.valid) {
                validList.add(item);
            } else {
                invalidList.add(item);
            }
        }
        Collections.sort(invalidList);
        Collections.sort(validList);

        if (invalidList != null & !invalidList.isEmpty()) {
            CommodityTitleItem invalidTitle = new CommodityTitleItem();
            invalidTitle.content = "以下商品已失效";

            CommodityClearItem invalidClear = new CommodityClearItem();
            // All inserts go to index 0, so they land in reverse: clear row first, then invalids
            // before it, then the title, giving title, invalids, clear. With 2 valid and 1 invalid
            // item the list starts valid, valid, title, invalid, clear, followed by any kept rows.
            ShoppingCartActivity.getItems(activity).add(0, invalidClear);
            ShoppingCartActivity.getItems(activity).addAll(0, invalidList);
            ShoppingCartActivity.getItems(activity).add(0, invalidTitle);
        }

        if (validList != null && !validList.isEmpty()) {
            ShoppingCartActivity.getItems(activity).addAll(0, validList);
        }

        // The title count is the total of valid and invalid commodities.
        activity.updateTitle(cartItemsInfo.infos.size());

        ShoppingCartActivity.getListView(activity).setAdapter(ShoppingCartActivity.getAdapter(activity));
        ShoppingCartActivity.getAdapter(activity).setData(ShoppingCartActivity.getItems(activity));
        ShoppingCartActivity.getBottomBar(activity).setVisibility(View.VISIBLE);

        ShoppingCartActivity.callCountCheckedItems(activity, false);

        activity.showLoading(false);
    }

    @Override
    public void onFailure(ResponseException e) {
        Misc.alert("加载购物车信息失败");
        activity.setRightTextButton("");
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(Object object) {
        showCartItems((ShoppingCartCommodityListInfo) object);
    }

    @Override
    public void onStart() {
        activity.setRightTextButton("");
        activity.showLoading(false);
    }
}
