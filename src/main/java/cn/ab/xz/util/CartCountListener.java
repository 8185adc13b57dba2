/*
 * Forwards CountView changes for one cart row: it writes the new count into the holder's current
 * commodity, if one is bound, and then passes that commodity to the CartListener. It reads
 * cartCommodity at call time, so after a rebind it reports the new item.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.mall.CountView;

class CartCountListener implements CountView.CountChangedListener {
        final  CartCommodityHolder cartHolder;
        final  CartCommodityHolder.CartListener listener;

        CartCountListener(CartCommodityHolder cartHolder,CartCommodityHolder.CartListener listener){
            this.cartHolder = cartHolder;
            this.listener = listener;
        }

        @Override
        public void onCountChanged(int count) {
            if (cartHolder.cartCommodity != null) {
                cartHolder.cartCommodity.count = count;
            }
            if (listener != null) {
                listener.onCountChanged(cartHolder.cartCommodity);
            }
        }
    }
