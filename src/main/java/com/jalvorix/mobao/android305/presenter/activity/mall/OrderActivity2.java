/*
 * Shows the user's orders in a five-tab pager, where each tab is an OrderListView for one order
 * state, built only when first needed and then cached. The order lists live in five fields that
 * outside classes read and replace through the static accessors at the end. loadOrders asks
 * OrderRepository for the orders using the stored access token and hands the reply to
 * OrderInfoCallback3, which holds this activity. A broadcast receiver, registered in initView and
 * unregistered in onDestroy, handles status changes. Without an order id it reloads everything;
 * with one it moves that order from waitPayOrders to waitDeliveryOrders and refreshes tabs 1 and
 * 2.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.ab.xz.util.LazyInflateView;
import cn.ab.xz.util.OrderInfoCallback3;
import cn.ab.xz.util.OrderPageChangeListener;
import cn.ab.xz.util.OrderListView;
import cn.ab.xz.util.OrderRepository;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderActivity2 extends BaseActivity {
    /**
     * Action that OrderStatusReceiver listens for; of the three extra keys below, only the order
     * id is read in this class.
     */
    public static final String ORDER_STATUS_CHANGED_INTENT = "ORDER_STATUS_CHANGED_INTENT";
    public static final String ORDER_STATUS_CHANGED_ORDER_ID = "ORDER_STATUS_CHANGED_ORDER_ID";
    public static final String ORDER_STATUS_CHANGED_ORIGINAL_ORDER_STATUS = "ORDER_STATUS_CHANGED_ORIGINAL_ORDER_STATUS";
    public static final String ORDER_STATUS_CHANGED_NOW__ORDER_STATUS = "ORDER_STATUS_CHANGED_NOW__ORDER_STATUS";
    /**
     * Intent extra giving the tab to open at start; when it is absent or 0, the pager stays on the
     * first tab.
     */
    public static String PAGE_INDEX = "PAGE_INDEX";
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * The array length sets the page count, and the index order must match the state chosen per
     * position in instantiateItem and the list chosen in refreshPageData.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "已发货", "退货/售后"};
    /**
     * Pages keyed by tab position and kept for the activity's lifetime, so a page that scrolls out
     * and back reuses the same view and state.
     */
    private Map<Integer, LazyInflateView> pageFragments = new HashMap<Integer, LazyInflateView>();
    /**
     * Replaced from outside through the static setters; any of these may still be null, and
     * refreshPageData passes that null on to the page unchanged.
     */
    private List<Order> allOrders, waitPayOrders, alreadyDeliveredOrders, waitDeliveryOrders, refundOrders;
    private OrderStatusReceiver statusReceiver;
    /**
     * Set when an order status change arrives.
     */
    private boolean needRefresh;

    private void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_activity2;
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setHeaderTitleRes(R.string.my_order);
        setBackButtonVisible(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Page 0 is built and inflated ahead of time, so on first layout instantiateItem finds it
        // in the map instead of creating it.
        LazyInflateView loading = new OrderListView(this, Order.ALL);
        pageFragments.put(0, loading);//cache the default first page up front
        loading.ensureInflated();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager.setAdapter(new OrderPagerAdapter());
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
        ////////////////////////加载订单/////////////////////////
        loadOrders(true);
        // A tab index past the last page is clamped by ViewPager to page 4; index 0 needs no call
        // because the pager already starts there.
        int index = getIntent().getIntExtra(PAGE_INDEX, 0);
        if(index != 0){
            viewPager.setCurrentItem(index);
        }
        /////////////////////注册订单状态改变的监听器///////////////////////
        statusReceiver = new OrderStatusReceiver();
        // Each registration here is paired with unregisterReceiver in onDestroy; dropping either
        // side leaves the receiver tied to a dead activity or makes the unregister call throw.
        IntentFilter filter = new IntentFilter(ORDER_STATUS_CHANGED_INTENT);
        registerReceiver(statusReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having registered statusReceiver; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(statusReceiver);
    }

    /**
     * The page object is the view itself, so isViewFromObject compares identity and destroyItem
     * casts the object back to View.
     */
    class OrderPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Cached pages, including page 0 from initView, are reused. Position 4 and any higher
            // position fall to the default branch and get REFUND_STATE.
            LazyInflateView pageFragment = pageFragments.get(position);
            if (pageFragment == null) {
                switch (position) {
                    case 0:
                        pageFragment = new OrderListView(OrderActivity2.this, Order.ALL);
                        break;
                    case 1:
                        pageFragment = new OrderListView(OrderActivity2.this, Order.WAIT_PAY_STATE);
                        break;
                    case 2:
                        pageFragment = new OrderListView(OrderActivity2.this, Order.WAIT_DELIVERY_STATE);
                        break;
                    case 3:
                        pageFragment = new OrderListView(OrderActivity2.this, Order.ALREADY_DELIVERY_STATE);
                        break;
                    default:
                        pageFragment = new OrderListView(OrderActivity2.this, Order.REFUND_STATE);
                        break;
                }
                pageFragments.put(position, pageFragment);
            }
            // The view is returned as the page key, which is what isViewFromObject compares
            // against.
            View fragmentView = pageFragment.getView();
            container.addView(fragmentView);
            return fragmentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view; the page stays in pageFragments, so the next
            // instantiateItem for this position adds the same view back.
            container.removeView((View) object);
        }
    }

    /**
     * Maps the tab index to its list in the same order as instantiateItem: 0 all, 1 waitPay, 2
     * waitDelivery, 3 alreadyDelivered, 4 refund. For example, index 2 before the user ever opens
     * tab 2 finds no page and does nothing.
     */
    private void refreshPageData(Integer index) {
        LazyInflateView pageFragment = pageFragments.get(index);
        List<Order> dataList = null;
        switch (index) {
            case 0:
                dataList = allOrders;
                break;
            case 1:
                dataList = waitPayOrders;
                break;
            case 2:
                dataList = waitDeliveryOrders;
                break;
            case 3:
                dataList = alreadyDeliveredOrders;
                break;
            case 4:
                dataList = refundOrders;
                break;
        }
        // pages the pager has not created yet have nothing to refresh
        if (pageFragment != null && ((OrderListView) pageFragment).isLoaded()) {
            ((OrderListView) pageFragment).setData(dataList);
        }
    }

    /**
     * Receives ORDER_STATUS_CHANGED_INTENT broadcasts on the main thread and edits the order lists
     * in place.
     */
    class OrderStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setNeedRefresh(true);
            String orderId = intent.getStringExtra(ORDER_STATUS_CHANGED_ORDER_ID);
            // A null or empty id triggers a full reload with forcePageUp false, unlike the true
            // passed at startup.
            if (orderId == null || orderId.isEmpty()) {
                setNeedRefresh(true);
                loadOrders(false);//如果orderId为空，则重新加载订单列表
            } else {
                //手动改变订单的状态到下一层次
                if (waitPayOrders != null) {
                    // The iterator's remove avoids ConcurrentModificationException, and the break
                    // means at most one order moves. An id not found in waitPayOrders changes
                    // nothing.
                    Iterator<Order> iter = waitPayOrders.iterator();
                    while (iter.hasNext()) {
                        Order order = iter.next();
                        if (order.orderId.equals(orderId)) {
                            iter.remove();
                            if (waitDeliveryOrders == null) {
                                waitDeliveryOrders = new ArrayList<Order>();
                            }
                            waitDeliveryOrders.add(order);
                            // Collections.sort uses Order's natural ordering, so the moved order
                            // is placed among the existing ones instead of staying at the end.
                            Collections.sort(waitDeliveryOrders);
                            // Refreshes both tabs the move touched: tab 1 lost the order and tab 2
                            // gained it; the tab 0 list is not touched here.
                            refreshPage(OrderActivity2.this, 1);
                            refreshPage(OrderActivity2.this, 2);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the access token on every call, and forcePageUp is passed through unchanged.
     */
    public void loadOrders(boolean forcePageUp) {
        OrderRepository.loadOrderDetail(forcePageUp, BaseApplication.getContext(), UserSecretInfoUtil.readAccessToken().getToken(), new OrderInfoCallback3(this));
    }

    /**
     * These static accessors give outside classes access to the private lists; each setter stores
     * the given list by reference and returns it.
     */
    public static List<Order> getAllOrders(OrderActivity2 orderActivity) {
        return orderActivity.allOrders;
    }

    public static List setAllOrders(OrderActivity2 orderActivity, List allOrders) {
        orderActivity.allOrders = allOrders;
        return allOrders;
    }

    public static List getWaitPayOrders(OrderActivity2 orderActivity) {
        return orderActivity.waitPayOrders;
    }

    public static List setWaitPayOrders(OrderActivity2 orderActivity, List waitPayOrders) {
        orderActivity.waitPayOrders = waitPayOrders;
        return waitPayOrders;
    }

    public static List getAlreadyDeliveredOrders(OrderActivity2 orderActivity) {
        return orderActivity.alreadyDeliveredOrders;
    }

    public static List setAlreadyDeliveredOrders(OrderActivity2 orderActivity, List alreadyDeliveredOrders) {
        orderActivity.alreadyDeliveredOrders = alreadyDeliveredOrders;
        return alreadyDeliveredOrders;
    }

    public static List getWaitDeliveryOrders(OrderActivity2 orderActivity) {
        return orderActivity.waitDeliveryOrders;
    }

    public static List setWaitDeliveryOrders(OrderActivity2 orderActivity, List waitDeliveryOrders) {
        orderActivity.waitDeliveryOrders = waitDeliveryOrders;
        return waitDeliveryOrders;
    }

    public static List getRefundOrders(OrderActivity2 orderActivity) {
        return orderActivity.refundOrders;
    }

    public static List setRefundOrders(OrderActivity2 orderActivity, List refundOrders) {
        orderActivity.refundOrders = refundOrders;
        return refundOrders;
    }

    /**
     * Returns the live map, so callers see and can change the cached pages.
     */
    public static Map<Integer, LazyInflateView> getPageFragments(OrderActivity2 orderActivity) {
        return orderActivity.pageFragments;
    }

    /**
     * Static entry into refreshPageData; the receiver also goes through it.
     */
    public static void refreshPage(OrderActivity2 orderActivity, Integer index) {
        orderActivity.refreshPageData(index);
    }
}
