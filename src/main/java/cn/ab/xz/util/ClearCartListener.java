/*
 * Shows a confirmation dialog before invalid cart items are cleared, and its cancel and confirm
 * listeners carry out the choice.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.ShoppingCartActivity;

public class ClearCartListener implements ClearItemHolder.ClearListener {
    final ShoppingCartActivity activity;

    public ClearCartListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clear() {
        // The dialog is built once and stored on the activity; later clears show the same
        // instance.
        if (ShoppingCartActivity.getConfirmDialog(activity) == null) {
            ShoppingCartActivity.setConfirmDialog(activity,
                    CommonPromptDialogFragment
                            .create(activity)
                            .setCancelText("暂不")
                            .setTitle("确认要清空失效商品吗？")
                            .setCancelListener(
                                    new ClearCartCancelListener(this))

                            .setConfirmText("清空")
                            .setConfirmListener(
                                    new ClearCartConfirmListener(this)));
        }

        // Shown through the support fragment manager under the tag clear.
        ShoppingCartActivity.getConfirmDialog(activity).show(
                activity.getSupportFragmentManager(), "clear");
    }
}
