/*
 * Runs when the user confirms clearing invalid cart items, then dismisses the dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

class ClearCartConfirmListener implements CommonPromptDialogFragment.ConfirmListener {
    final ClearCartListener outer;

    ClearCartConfirmListener(ClearCartListener outer) {
        this.outer = outer;
    }

    @Override
    public void confirm() {
        // Invalid items are removed before the checked items are counted, so the count covers only
        // what is left; the adapter then gets the updated list if it exists.
        ShoppingCartActivity.callRemoveInvalidItems(outer.activity);

        ShoppingCartActivity.callCountCheckedItems(outer.activity, false);
        if (ShoppingCartActivity.getAdapter(outer.activity) != null) {
            ShoppingCartActivity.getAdapter(outer.activity).setItems(ShoppingCartActivity.getItems(outer.activity));
        }
        ShoppingCartActivity.getConfirmDialog(outer.activity).dismiss();
    }
}
