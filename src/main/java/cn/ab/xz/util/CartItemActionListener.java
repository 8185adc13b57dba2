/*
 * Routes cart row events to the activity: selection changes refresh the settlement area, count
 * changes go to handleCommodity, and delete opens a confirm prompt whose listeners act on the
 * chosen item.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

public class CartItemActionListener implements CartCommodityHolder.CartListener {
    final ShoppingCartActivity activity;

    public CartItemActionListener(ShoppingCartActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged() {
        activity.refreshSettlement();
    }

    @Override
    public void onCountChanged(Object item) {

        ShoppingCartActivity.handleCommodity(activity, item);
    }

    @Override
    public void delete(Object item) {

        // Nothing is shown when the item is null, not a ShoppingCartCommodity, or the cart list is
        // missing or empty.
        if (item == null
                || ShoppingCartActivity.getItems(activity) == null
                || ShoppingCartActivity.getItems(activity).isEmpty()
                || !(item instanceof ShoppingCartCommodity)) {
            return;
        }

        // The dialog is stored on the activity before show() so the cancel and confirm listeners
        // can fetch and dismiss it later.
        ShoppingCartActivity.setDeleteDialog(activity, CommonPromptDialogFragment.create(activity)
                .setCancelText("暂不")
                .setConfirmText("确定")
                .setTitle("商品很抢手，真要删除吗？")
                .setCancelListener(new CartDialogCancelListener(this))
                .setConfirmListener(new CartDeleteConfirmListener(this, item))
        );
        ShoppingCartActivity.getDeleteDialog(activity).show(activity.getSupportFragmentManager(), "delete");
    }

}
