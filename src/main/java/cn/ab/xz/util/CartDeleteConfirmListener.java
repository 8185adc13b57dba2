/*
 * Confirm handler for deleting one cart entry: it drops the item from the activity's list and from
 * its cart manager, recounts checked items, rebinds the adapter and closes the prompt. It reaches
 * the activity through the CartItemActionListener that created it.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartCommodity;
import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

class CartDeleteConfirmListener implements CommonPromptDialogFragment.ConfirmListener {
    final CartItemActionListener parent;
    final Object item;
    CartDeleteConfirmListener(CartItemActionListener parent, Object item) {
        this.parent = parent;
        this.item = item;
    }
    @Override
    public void confirm() {
        if (ShoppingCartActivity.getItems(parent.activity) != null) {
            ShoppingCartActivity.getItems(parent.activity).remove(item);
            // The cast relies on delete() in CartItemActionListener having accepted only
            // ShoppingCartCommodity items; the stored key is built from commodityId and
            // commodityInfoId.
            ShoppingCartActivity.getCartManager(parent.activity).deleteById(
                    CacheKeys.buildUserKey(((ShoppingCartCommodity) item).commodityId,
                            ((ShoppingCartCommodity) item).commodityInfoId));
        }
        ShoppingCartActivity.callCountCheckedItems(parent.activity, false);
        if (ShoppingCartActivity.getAdapter(parent.activity) != null) {
            ShoppingCartActivity.getAdapter(parent.activity).setData(ShoppingCartActivity.getItems(parent.activity));
        }
        ShoppingCartActivity.getDeleteDialog(parent.activity).dismiss();
    }
}
