package cn.ab.xz.util;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final OrderActivity activity;

    public OrderRefreshListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    /**
     * A pull down reloads the orders with false passed to loadOrders. A pull up does nothing, and
     * neither uses the view it receives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        OrderActivity.loadOrders(activity, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
    }
}
