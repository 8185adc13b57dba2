package cn.ab.xz.zc;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItem;

import cn.ab.xz.util.CartCommodityHolder;

/**
 * Listeners of the cart's commodity rows.
 */
public final class CartItemListeners {
    private CartItemListeners() {
    }

    /**
     * A row's count changed (its minus or plus), its check box changed, its count was tapped (to
     * type one) or its delete button was tapped.
     */
    public interface OnCartItemActionListener extends CartCommodityHolder.CartListener {
        void onItemChanged(ShoppingCartItem item);

        void onQuantityClick(ShoppingCartItem item);

        void onDeleteClick(ShoppingCartItem item);

        @Override
        default void onCountChanged(Object data) {
            onItemChanged((ShoppingCartItem) data);
        }

        @Override
        default void delete(Object data) {
            onDeleteClick((ShoppingCartItem) data);
        }
    }
}
