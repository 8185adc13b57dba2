/*
 * Pull-to-refresh page listing orders in an ExpandableListView. renderOrders sorts and copies the
 * given orders into the private list, rebuilds the adapter and expands every group, or shows an
 * empty-state header when there are none. A pull refresh asks the hosting OrderActivity2 to
 * reload. Group and child clicks both open the web detail page for the order at the group
 * position.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderListView extends SwipeRefreshView {

    private int orderStatus;

    private ExpandableListView listView;
    /**
     * Backs the adapter, and click positions index into it, so it must stay in the same sorted
     * order the adapter shows; only renderOrders changes it.
     */
    private List<Order> orders = new ArrayList<Order>();
    private OrderExpandableAdapter adapter;

    private View headerView;

    /**
     * 获取视图
     * @param orderStatus 订单状态
     */
    public OrderListView(BaseActivity activity, int orderStatus) {
        super(activity);
        this.orderStatus = orderStatus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_view_stub;
    }

    @Override
    protected View createView() {
        // view is the inflated stub, which ensureInflated sets before calling createView, so
        // listView stays null until the page is inflated.
        listView = (ExpandableListView) view.findViewById(R.id.swipe_target);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new OrderGroupClickListener2(this));
        listView.setOnChildClickListener(new OrderChildClickListener2(this));
        return view;
    }

    /**
     * Builds the order-info URL with userId, orderId and deviceId kept in insertion order by the
     * LinkedHashMap, and opens it in RefreshWebViewActivity with the title and URL in a bundle
     * under WebviewBundelName; a position outside orders throws IndexOutOfBoundsException.
     */
    final void openOrderDetail(int position) {
        Order order = orders.get(position);
        String baseUrl = ApiUrls.Endpoints.getMyOrderInfoUrl();
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("userId", UserSecretInfoUtil.getUserId());
        map.put("orderId", order.orderId);
        map.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        String url = UrlUtil.appendParams(baseUrl, map);
        Bundle bundle = new Bundle();
        bundle.putString("WEB_VIEW_TITLE", "订单详情");
        bundle.putString("WEB_VIEW_LOAD_URL", url);
        Intent intent = new Intent(activity, RefreshWebViewActivity.class);
        intent.putExtra("WebviewBundelName", bundle);
        activity.startActivity(intent);
    }


    public void setData(List<Order> ordersList) {
        renderOrders(ordersList);
    }

    public void renderOrders(List<Order> newOrders) {
        orders.clear();
        if (newOrders != null && !newOrders.isEmpty()) {
            // With orders to show, the empty-state header is removed if one was added; any
            // exception from removal is printed and ignored.
            if (headerView != null) {
                try {
                    listView.removeHeaderView(headerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sorts the caller's list in place by Order's natural ordering, so the caller sees the
            // new order too.
            Collections.sort(newOrders);
            orders.addAll(newOrders);

            // A new adapter on each render, sharing the orders list.
            adapter = new OrderExpandableAdapter(activity, orders, listView);
            listView.setAdapter(adapter);
            // Every group is expanded so children show without a tap; group clicks are consumed by
            // the listener and open the detail page instead.
            for (int i = 0; i < orders.size(); i++) {
                listView.expandGroup(i);
            }
        } else {
            // Null or empty input: the header is inflated once and reused, and it is removed
            // before being added again so it appears only once.
            if(headerView == null) {
                headerView = View.inflate(activity, R.layout.order_no_header, null);
                listView.addHeaderView(headerView);
            } else {
                try {
                    listView.removeHeaderView(headerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listView.addHeaderView(headerView);
            }
            adapter = new OrderExpandableAdapter(activity, orders, listView);
            listView.setAdapter(adapter);
        }

        // Stops the refresh spinner for both the empty and the non-empty case.
        finishRefreshOrLoad(false);
    }

    @Override
    public void onRefresh() {
        // The base call reaches the empty loadData; the reload comes from the activity, which must
        // be an OrderActivity2 or the cast throws ClassCastException.
        super.onRefresh();
        ((OrderActivity2)activity).loadOrders(false);
    }

    @Override
    public void loadData(boolean Loadmore) {
    }

}
