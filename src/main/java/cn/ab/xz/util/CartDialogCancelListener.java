/*
 * Dismisses the shopping cart's delete dialog on cancel, reaching the activity through its
 * CartItemActionListener.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

class CartDialogCancelListener implements CommonPromptDialogFragment.CancelListener {
    final CartItemActionListener outer;

    CartDialogCancelListener(CartItemActionListener outer) {
        this.outer = outer;
    }

    @Override
    public void cancel() {
        ShoppingCartActivity.getDeleteDialog(outer.activity).dismiss();
    }
}
