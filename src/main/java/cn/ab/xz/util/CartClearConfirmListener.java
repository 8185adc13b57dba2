/*
 * Confirm handler for a cart prompt: it recounts checked items with the flag set to true, pushes
 * the activity's item list back into the adapter, then dismisses the stored dialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

public class CartClearConfirmListener implements CommonPromptDialogFragment.ConfirmListener {
    final ShoppingCartActivity activity;

    public CartClearConfirmListener(ShoppingCartActivity activity){
        this.activity = activity;
    }
    @Override
    public void confirm() {
        ShoppingCartActivity.callCountCheckedItems(activity, true);
        // The adapter may not exist yet; the dialog is still dismissed either way.
        if (ShoppingCartActivity.getAdapter(activity) != null) {

            ShoppingCartActivity.getAdapter(activity).setData(ShoppingCartActivity.getItems(activity));
        }
        ShoppingCartActivity.getDeleteDialog(activity).dismiss();
    }
}
