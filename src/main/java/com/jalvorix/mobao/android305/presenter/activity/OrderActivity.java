/*
 * Shows the user's orders in a pull-to-refresh expandable list and opens one order's details in
 * RefreshWebViewActivity. initView wires the list's refresh, item, group and child listeners,
 * labels both pull directions, and requests the first load with a progress indicator. Loading is
 * delegated to OrderRepository with the stored access token, and the result arrives in an
 * OrderInfoCallback2. The public static accessors let code outside the class read or set the
 * private list view, empty-state text, adapter and orders list, and call the private load and open
 * methods.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.OrderChildClickListener;
import cn.ab.xz.util.OrderExpandableAdapter;
import cn.ab.xz.util.OrderGroupClickListener;
import cn.ab.xz.util.OrderInfoCallback2;
import cn.ab.xz.util.OrderItemClickListener;
import cn.ab.xz.util.OrderRefreshListener;
import cn.ab.xz.util.OrderRepository;
import cn.ab.xz.util.UrlUtil;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class OrderActivity extends BaseActivity {

    private PullToRefreshExpandableListView refreshListView;
    private TextView noOrderTextView;
    private OrderExpandableAdapter orderAdapter;
    /**
     * Created empty with the activity and shared by reference through getOrders, so
     * openOrderDetail reads whatever entries other code has put in it.
     */
    private List<Order> orders = new ArrayList<Order>();

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setHeaderTitleRes(R.string.my_order);
        setBackButtonVisible(true);
        refreshListView = (PullToRefreshExpandableListView) findViewById(R.id.order_pull_to_refresh_list_view);
        noOrderTextView = (TextView) findViewById(R.id.order_no_order_textView);

        refreshListView.setOnRefreshListener(new OrderRefreshListener(this));


        refreshListView.setOnItemClickListener(new OrderItemClickListener(this));


        refreshListView.setOverScrollMode(LinearLayout.OVER_SCROLL_NEVER);
        // The (true, false) proxy is the pull-down header at the start of the list. Its three
        // labels cover the pull, refreshing and release states.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中");// 正在加载中的状态。
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载数据");// 松开立即加载的状态。

        // The (false, true) proxy is the pull-up footer at the end of the list, used here to load
        // the next page.
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载下一页");
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中");
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载数据");

        refreshListView.setPullToRefreshOverScrollEnabled(true);


        // A null group indicator removes the default expand arrow from every group row.
        refreshListView.getRefreshableView().setGroupIndicator(null);
        refreshListView.getRefreshableView().setOnGroupClickListener(new OrderGroupClickListener(this));

        refreshListView.getRefreshableView().setOnChildClickListener(new OrderChildClickListener(this));

        fetchOrders(true);
    }

    /**
     * When showProgress is true, progress is shown. The flag is also passed on to the repository.
     */
    private void fetchOrders(boolean showProgress) {
        if (showProgress) {
            setProgressVisible(true);
        }
        // The token is read fresh on each call; a null return from readAccessToken() would throw
        // here before any request is made.
        OrderRepository.loadOrderDetail(showProgress, BaseApplication.getContext(), UserSecretInfoUtil.readAccessToken().getToken(), new OrderInfoCallback2(OrderActivity.this));
    }

    private void openOrderDetail(int index) {
        // index must be a valid position in orders; ArrayList.get throws IndexOutOfBoundsException
        // otherwise.
        Order order = orders.get(index);
        String url = ApiUrls.Endpoints.getMyOrderInfoUrl();

        // LinkedHashMap keeps insertion order: userId, then orderId, then deviceId.
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("userId", UserSecretInfoUtil.getUserId());
        parameters.put("orderId", order.orderId);
        parameters.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));

        String realUrl = UrlUtil.appendParams(url, parameters);

        Bundle bundle = new Bundle();
        // Unlike the scan screen, a title is passed along with the URL in the same nested bundle.
        bundle.putString("WEB_VIEW_TITLE", "订单详情");
        bundle.putString("WEB_VIEW_LOAD_URL", realUrl);

        Intent intent = new Intent(OrderActivity.this, RefreshWebViewActivity.class);
        intent.putExtra("WebviewBundelName", bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity;
    }

    public static TextView getNoOrderTextView(OrderActivity orderActivity) {
        return orderActivity.noOrderTextView;
    }


    /**
     * Stores the adapter and returns it, so a caller can assign and use it in one expression.
     */
    public static OrderExpandableAdapter setOrderAdapter(OrderActivity orderActivity, OrderExpandableAdapter orderAdapter) {
        orderActivity.orderAdapter = orderAdapter;
        return orderAdapter;
    }


    public static void openOrder(OrderActivity orderActivity, int position) {
        orderActivity.openOrderDetail(position);

    }

    public static void loadOrders(OrderActivity orderActivity, boolean showProgress) {
        orderActivity.fetchOrders(showProgress);
    }

    /**
     * Returns the live raw list rather than a copy, so changes made by callers are seen by
     * openOrderDetail.
     */
    public static List getOrders(OrderActivity orderActivity) {
        return orderActivity.orders;
    }


    public static OrderExpandableAdapter getOrderAdapter(OrderActivity orderActivity) {
        return orderActivity.orderAdapter;
    }

    public static PullToRefreshExpandableListView getRefreshListView(OrderActivity orderActivity) {
        return orderActivity.refreshListView;
    }
}
