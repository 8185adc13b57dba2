package cn.ab.xz.util;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderRefreshListener implements PullToRefreshBase.d<ExpandableListView> {
    final OrderActivity activity;

    public OrderRefreshListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    /**
     * Callback d reloads the orders with false passed to loadOrders. Callback e is left empty, and
     * neither uses the view it receives.
     */
    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.d
    public void d(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
        OrderActivity.loadOrders(activity, false);
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.d
    public void e(PullToRefreshBase<ExpandableListView> pullToRefreshBase) {
    }
}
