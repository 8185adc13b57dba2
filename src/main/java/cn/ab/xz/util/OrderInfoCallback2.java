/*
 * Callback for an order list request on the order screen. A success loads the returned orders into
 * the activity's shared list and adapter, and every outcome, start and failure included, hides the
 * progress view and ends the pull-to-refresh.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.entity.market.OrderInfo;
import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.Collections;
import java.util.List;

public class OrderInfoCallback2 implements SuccessCallback {
    final OrderActivity activity;

    public OrderInfoCallback2(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    /**
     * A null result or a null order list leaves the current rows untouched; an empty list only
     * shows the no-order text.
     */
    public void onOrderInfoLoaded(OrderInfo orderInfo) {
        activity.setProgressVisible(false);
        if (!(orderInfo == null || orderInfo.getOrdersInfo() == null)) {
            if (orderInfo.getOrdersInfo().isEmpty()) {
                OrderActivity.getNoOrderTextView(activity).setVisibility(View.VISIBLE);
            } else {
                OrderActivity.getNoOrderTextView(activity).setVisibility(View.GONE);
                // The list the adapter holds is cleared and refilled in place, not replaced, so an
                // existing adapter sees the new rows after notifyDataSetChanged.
                OrderActivity.getOrders(activity).clear();
                List receivedOrders = orderInfo.getOrdersInfo();
                // The sort uses the natural ordering that the order items' own class defines.
                Collections.sort(receivedOrders);
                OrderActivity.getOrders(activity).addAll(receivedOrders);
                // The adapter is built once, on the first non-empty result, and attached to the
                // refreshable list view.
                if (OrderActivity.getOrderAdapter(activity) == null) {
                    OrderActivity.setOrderAdapter(activity, new OrderExpandableAdapter(activity, OrderActivity.getOrders(activity), OrderActivity.getRefreshListView(activity).getRefreshableView()));
                    OrderActivity.getRefreshListView(activity).getRefreshableView().setAdapter(OrderActivity.getOrderAdapter(activity));
                } else {
                    OrderActivity.getOrderAdapter(activity).notifyDataSetChanged();
                }
            }
        }
        OrderActivity.getRefreshListView(activity).onRefreshComplete();
    }

    @Override
    public void onFailure(ResponseException responseException) {
        activity.setProgressVisible(false);
        OrderActivity.getRefreshListView(activity).onRefreshComplete();
    }

    @Override
    public void onSuccess(Object result) {
        onOrderInfoLoaded((OrderInfo) result);
    }

    @Override
    public void onStart() {
        activity.setProgressVisible(false);
        OrderActivity.getRefreshListView(activity).onRefreshComplete();
    }
}
