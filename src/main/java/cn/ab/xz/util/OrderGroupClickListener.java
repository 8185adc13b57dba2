/*
 * Routes a tap on a group header of the order list to OrderActivity.openOrder.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OrderActivity activity;

    public OrderGroupClickListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        OrderActivity.openOrder(activity, groupPosition);
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group itself.
        return true;
    }
}
