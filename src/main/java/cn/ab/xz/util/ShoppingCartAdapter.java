/*
 * Adapter for the shopping cart list, mapping each item's class to one of five view types and a
 * holder: cart commodity, clear button, recommendation title, recommendation pair, and a cart
 * title for anything else. It owns the cart state that CartCommodityHolder reads in bindData and
 * onClick, and passes the two listeners to the holders it creates.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

public class ShoppingCartAdapter extends SimpleListAdapter {
    private CartCommodityHolder.CartListener commodityListener;
    private ClearItemHolder.ClearListener clearListener;
    /**
     * Starts in DEFAULT_STATE, so before setCartState is called invalid items are not checkable
     * and delete views are hidden.
     */
    private ShoppingCartActivity.ShoppingCartState cartState = ShoppingCartActivity.ShoppingCartState.DEFAULT_STATE;

    public ShoppingCartAdapter(Context context, CartCommodityHolder.CartListener commodityListener, ClearItemHolder.ClearListener clearListener) {
        super(context);
        this.commodityListener = commodityListener;
        this.clearListener = clearListener;
    }

    public ShoppingCartActivity.ShoppingCartState getCartState() {
        return cartState;
    }

    @Override
    public BaseViewHolder createViewHolder(int position, ViewGroup parent) {
        return createHolder(position, parent);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindItem((BaseCommodityHolder) holder, position);
    }

    public void bindItem(BaseCommodityHolder holder, int position) {
        Object item = getItemAt(position);
        holder.bindData(item);
    }

    /**
     * Only stores the value; rows already shown keep their checkbox and delete state until they
     * are bound again.
     */
    public void setCartState(ShoppingCartActivity.ShoppingCartState cartState) {
        this.cartState = cartState;
    }

    public BaseCommodityHolder createHolder(int position, ViewGroup parent) {
        BaseCommodityHolder holder = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Passes this adapter so the holder can read getCartState and getContext.
                holder = new CartCommodityHolder(this, View.inflate(mContext,
                        R.layout.shopping_cart_commodity_item, null), commodityListener);
                break;
            case 1:
                holder = new ClearItemHolder(
                        View.inflate(mContext, R.layout.shopping_cart_clear_item, null), clearListener);
                break;
            case 2:
                holder = new RecommendTitleHolder(View.inflate(mContext,
                        R.layout.shopping_recommend_title, null));
                break;
            case 3:
                holder = new RecommendPairHolder(View.inflate(mContext,
                        R.layout.home_cotent_recommendation, null));
                break;
            // Type 4, the fallback, uses CartTitleHolder, whose bindData casts the item to
            // CommodityTitleItem.
            default:
                holder = new CartTitleHolder(View.inflate(mContext,
                        R.layout.shopping_cart_title_item, null));
        }
        return holder;
    }

    /**
     * CartCommodityHolder casts this to Activity to open the detail page, so the adapter needs an
     * Activity context.
     */
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order; an item matching none of the four classes, such as a
        // CommodityTitleItem, returns 4.
        Object data = getItemAt(position);
        if (data instanceof ShoppingCartCommodity) {
            return 0;
        }
        if (data instanceof CommodityClearItem) {
            return 1;
        }
        if (data instanceof CommodityRecommendTitleItem) {
            return 2;
        }
        if (data instanceof CommodityRecommendCommodityItem) {
            return 3;
        }
        return 4;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }
}
