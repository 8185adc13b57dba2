/*
 * Cancel action for the home screen's order alert; it only dismisses the dialog that HomeActivity
 * exposes through getOrderAlertDialog.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;

public class OrderCancelListener implements CommonPromptDialogFragment.CancelListener {

    final HomeActivity activity;

    public OrderCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        HomeActivity.getOrderAlertDialog(activity).dismiss();
    }
}
