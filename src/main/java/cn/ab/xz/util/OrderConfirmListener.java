/*
 * Confirm action for the home screen's order alert: it dismisses the dialog from
 * HomeActivity.getOrderAlertDialog, then starts OrderActivity from the home activity.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderConfirmListener implements CommonPromptDialogFragment.ConfirmListener {

    final HomeActivity activity;

    public OrderConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        HomeActivity.getOrderAlertDialog(activity).dismiss();
        activity.startActivity(new Intent(activity, OrderActivity.class));
    }
}
