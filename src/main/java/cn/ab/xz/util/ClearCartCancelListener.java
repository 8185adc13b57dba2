/*
 * Dismisses the confirm dialog for clearing invalid cart items when the user cancels it.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

class ClearCartCancelListener implements CommonPromptDialogFragment.CancelListener {
    final ClearCartListener outer;

    ClearCartCancelListener(ClearCartListener outer) {
        this.outer = outer;
    }

    @Override
    public void cancel() {
        ShoppingCartActivity.getConfirmDialog(outer.activity).dismiss();
    }
}
