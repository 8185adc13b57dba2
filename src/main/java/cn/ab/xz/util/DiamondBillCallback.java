/*
 * Shows the result of a diamond bill request on the bill screen. It switches between the list and
 * an empty view and feeds the items to the bill adapter. onFinish is the shared teardown: start,
 * success and failure all call it to hide progress and end the pull-to-refresh.
 * BillRefreshListener starts the refreshes that this class finishes.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.DiamandBillInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondBillActivity;

public class DiamondBillCallback implements DiamondApi.DiamondBillCallback {
    final ZChatDiamondBillActivity activity;

    public DiamondBillCallback(ZChatDiamondBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
        onFinish();
        // The alert is skipped when the activity is no longer running.
        if (activity.isActivityRunning()) {
            DialogUtil.alert(activity, e.getDesc());
        }
    }

    public void showBilling(DiamandBillInfo billInfo) {
        onFinish();
        // A null or empty item list shows the empty view and hides the list. Either way, setItems
        // receives that same list, even when it is null.
        if (billInfo.getBillingItems() == null || billInfo.getBillingItems().size() < 1) {
            ZChatDiamondBillActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            ZChatDiamondBillActivity.getBillListView(activity).setVisibility(View.GONE);
        } else {
            ZChatDiamondBillActivity.getEmptyView(activity).setVisibility(View.GONE);
            ZChatDiamondBillActivity.getBillListView(activity).setVisibility(View.VISIBLE);
        }
        ZChatDiamondBillActivity.getBillAdapter(activity).setItems(billInfo.getBillingItems());
    }

    /**
     * Safe to call more than once: it only hides progress and completes the refresh.
     */
    public void onFinish() {
        activity.showProgress(false);
        ZChatDiamondBillActivity.getBillListView(activity).onRefreshComplete();
    }

    @Override
    public void onStart() {
        this.onFinish();
    }

    @Override
    public void onSuccess(DiamandBillInfo billInfo) {
        this.showBilling(billInfo);
    }

}
