/*
 * Cancel handler for the cart's delete prompt: it only dismisses the dialog the activity currently
 * holds, leaving the cart list untouched.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

public class CartCancelListener implements CommonPromptDialogFragment.CancelListener {
    final ShoppingCartActivity activity;

    public CartCancelListener(ShoppingCartActivity activity){
        this.activity = activity;
    }
    @Override
    public void cancel() {
        ShoppingCartActivity.getDeleteDialog(activity).dismiss();
    }
}
