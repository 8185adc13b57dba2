/*
 * Reacts to the recharge record request for ZChatRechargeRecordActivity: onStart, onSuccess and
 * onFailure each call showProgress(false), and only success touches the adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatRechargeRecord;
import com.jalvorix.zchat.presenter.activity.ZChatRechargeRecordActivity;

/**
 * Hides the progress on every outcome and fills the recharge list with the orders received.
 */
public class RechargeRecordCallback implements DiamondApi.RechargeRecordCallback {
    final ZChatRechargeRecordActivity activity;

    public RechargeRecordCallback(ZChatRechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.showProgress(false);
        // The failure alert uses the activity as its context, so it is skipped once the activity
        // is no longer running.
        if (activity.isActivityRunning()) {
            DialogUtil.alert(activity, e.getDesc());
        }
    }

    @Override
    public void onSuccess(ZChatRechargeRecord record) {
        activity.showProgress(false);
        // A null record leaves the list's current items.
        if (record != null) {
            ZChatRechargeRecordActivity.getAdapter(activity).setItems(record.getOrders());
        }
    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }
}
