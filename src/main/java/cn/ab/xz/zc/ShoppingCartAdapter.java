/*
 * Bridges the fragment's cart rows and state to the inherited cn.ab.xz.util.ShoppingCartAdapter,
 * which works with the cart activity's row classes and state enum. setDatas turns each fragment
 * row into its activity counterpart and hands the whole list to setItems; setState maps the
 * fragment state onto the activity state by constant name. createHolder builds each holder through
 * the superclass and then adds the count tap, which goes to the same listener the superclass was
 * given.
 */
package cn.ab.xz.zc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityRecommendTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.CommodityTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.NotReduceItemTitle;
import com.jalvorix.mobao.android305.entity.newmall.shopping.RecommendCommodityItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartClearItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartRecommendTitleItem;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartTitleItem;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;
import com.jalvorix.mobao.android305.presenter.fragment.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.List;

import cn.ab.xz.util.BaseCommodityHolder;

/**
 * The cart list of ShoppingCartFragment, shown with the cart activity's rows: a commodity row's
 * count, when tapped, asks for a typed count.
 */
public class ShoppingCartAdapter extends cn.ab.xz.util.ShoppingCartAdapter {
    /**
     * The same listener passed to the superclass, kept here so the count tap in createHolder can
     * call onQuantityClick on it.
     */
    private final CartItemListeners.OnCartItemActionListener listener;

    public ShoppingCartAdapter(Context context, CartItemListeners.OnCartItemActionListener listener,
                               AdapterListeners.OnClearInvalidListener clearListener) {
        super(context, listener, clearListener);
        this.listener = listener;
    }

    public void setState(ShoppingCartFragment.ShoppingCartState state) {
        // The mapping is by constant name, so the activity enum must have a constant with the name
        // of every fragment state; a missing name makes valueOf throw IllegalArgumentException,
        // and a null state throws NullPointerException.
        setCartState(ShoppingCartActivity.ShoppingCartState.valueOf(state.name()));
    }

    /** The rows, each as the row of the same kind that the cart activity's list shows. */
    public void setDatas(List<ShoppingCartItem> rows) {
        // A fresh list is built on every call and replaces the shown items as a whole; a null rows
        // list throws at the loop.
        List<Object> items = new ArrayList<>();
        for (ShoppingCartItem row : rows) {
            if (row instanceof ShoppingCartClearItem) {
                items.add(new CommodityClearItem());
            } else if (row instanceof ShoppingCartRecommendTitleItem) {
                items.add(new CommodityRecommendTitleItem());
            } else if (row instanceof RecommendCommodityItem) {
                CommodityRecommendCommodityItem pair = new CommodityRecommendCommodityItem();
                pair.bean1 = ((RecommendCommodityItem) row).bean1;
                pair.bean2 = ((RecommendCommodityItem) row).bean2;
                items.add(pair);
            } else if (row instanceof ShoppingCartTitleItem || row instanceof NotReduceItemTitle) {
                CommodityTitleItem title = new CommodityTitleItem();
                // A ShoppingCartTitleItem keeps its content as it is; a NotReduceItemTitle uses
                // its own title, or the fixed default text when that title is null or empty, e.g.
                // a title of "" shows the default.
                title.content = row instanceof ShoppingCartTitleItem ? ((ShoppingCartTitleItem) row).content
                        : TextUtils.isEmpty(((NotReduceItemTitle) row).title) ? "以下商品不参与满减"
                        : ((NotReduceItemTitle) row).title;
                items.add(title);
            } else {
                // Any other row, such as a ShoppingCartCommodity, is handed on unchanged as the
                // same object.
                items.add(row);
            }
        }
        setItems(items);
    }

    @Override
    public BaseCommodityHolder createHolder(int position, ViewGroup parent) {
        final BaseCommodityHolder holder = super.createHolder(position, parent);
        // Only row layouts that contain R.id.count get the tap; for the others findViewById
        // returns null and the holder is returned untouched.
        View count = holder.rootView.findViewById(R.id.count);
        if (count != null) {
            count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.data is read when the tap happens, so the listener gets the row bound
                    // to this holder at that moment, not the one it was created for.
                    listener.onQuantityClick((ShoppingCartItem) holder.data);
                }
            });
        }
        return holder;
    }
}
