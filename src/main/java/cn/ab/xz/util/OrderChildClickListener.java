/*
 * Routes a tap on a child row of the order list to OrderActivity.openOrder.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderChildClickListener implements ExpandableListView.OnChildClickListener {
    final OrderActivity activity;

    public OrderChildClickListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.widget.ExpandableListView.OnChildClickListener
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Only the group position is passed, so every child of a group opens the same order;
        // returning true marks the click as handled.
        OrderActivity.openOrder(activity, groupPosition);
        return true;
    }
}
