/*
 * Receives the order list and splits it into the activity's per-state lists (wait pay, wait
 * delivery, delivered, refund) alongside the full list, sorts each, and refreshes every page
 * registered in the activity's page fragment map. Start and failure only refresh those pages, with
 * failure also hiding the loading state; on failure the previous lists are left as they were.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.entity.market.OrderInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;
import com.jalvorix.network.exception.ResponseException;

import java.util.ArrayList;
import java.util.Collections;

public class OrderInfoCallback3 implements SuccessCallback {
    final OrderActivity2 activity;

    public OrderInfoCallback3(OrderActivity2 activity) {
        this.activity = activity;
    }

    public void showOrderInfo(OrderInfo orderInfo) {
        // With no response or no orders, all five lists are reset to new empty lists so pages
        // refresh with nothing instead of stale data.
        if (orderInfo == null || orderInfo.getOrdersInfo() == null) {
            OrderActivity2.setAllOrders(activity, new ArrayList<Order>());
            OrderActivity2.setWaitDeliveryOrders(activity, new ArrayList<Order>());
            OrderActivity2.setAlreadyDeliveredOrders(activity, new ArrayList<Order>());
            OrderActivity2.setRefundOrders(activity, new ArrayList<Order>());
            OrderActivity2.setWaitPayOrders(activity, new ArrayList<Order>());
        } else {

            OrderActivity2.setAllOrders(activity, orderInfo.getOrdersInfo());
            // The state lists are replaced before the loop, so each response rebuilds them rather
            // than adding to the previous ones.
            OrderActivity2.setWaitDeliveryOrders(activity, new ArrayList<Order>());
            OrderActivity2.setAlreadyDeliveredOrders(activity, new ArrayList<Order>());
            OrderActivity2.setRefundOrders(activity, new ArrayList<Order>());
            OrderActivity2.setWaitPayOrders(activity, new ArrayList<Order>());
            for(Order order : OrderActivity2.getAllOrders(activity)) {
                // The checks run in this order and stop at the first match, so an order lands in
                // one state list at most; one matching none of them appears only in the full list.
                if(Order.isWaitPayState(order.orderStatus)) {
                    OrderActivity2.getWaitPayOrders(activity).add(order);
                } else if(Order.isWaitDeliveryState(order.orderStatus)) {
                    OrderActivity2.getWaitDeliveryOrders(activity).add(order);
                } else if(Order.isAlreadyDeliveryState(order.orderStatus)) {
                    OrderActivity2.getAlreadyDeliveredOrders(activity).add(order);
                } else if(Order.isRefundState(order.orderStatus)) {
                    OrderActivity2.getRefundOrders(activity).add(order);
                }
            }
        }
        // Sorting uses Order's natural ordering and runs on both paths, so empty lists sort as a
        // no-op.
        Collections.sort(OrderActivity2.getAllOrders(activity));
        Collections.sort(OrderActivity2.getWaitDeliveryOrders(activity));
        Collections.sort(OrderActivity2.getAlreadyDeliveredOrders(activity));
        Collections.sort(OrderActivity2.getRefundOrders(activity));
        Collections.sort(OrderActivity2.getWaitPayOrders(activity));

        if (OrderActivity2.getPageFragments(activity) != null && !OrderActivity2.getPageFragments(activity).isEmpty()) {
            // Each key of the page fragment map is passed to refreshPage; with no registered pages
            // nothing is redrawn but loading still ends.
            for (Integer i : OrderActivity2.getPageFragments(activity).keySet()) {
                OrderActivity2.refreshPage(activity, i);
            }
        }
        activity.showLoading(false);
    }
    @Override
    public void onFailure(ResponseException e) {
        if (OrderActivity2.getPageFragments(activity) != null && !OrderActivity2.getPageFragments(activity).isEmpty()) {
            for (Integer i : OrderActivity2.getPageFragments(activity).keySet()) {
                OrderActivity2.refreshPage(activity, i);
            }
        }
        activity.showLoading(false);
    }

    @Override
    public void onSuccess(Object object) {
        showOrderInfo((OrderInfo) object);
    }

    @Override
    public void onStart() {
        if (OrderActivity2.getPageFragments(activity) != null && !OrderActivity2.getPageFragments(activity).isEmpty()) {
            for (Integer i : OrderActivity2.getPageFragments(activity).keySet()) {
                OrderActivity2.refreshPage(activity, i);
            }
        }
    }
}
