package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

class OrderGroupClickListener2 implements ExpandableListView.OnGroupClickListener {
    OrderGroupClickListener2(OrderListView owner) {
        this.owner = owner;
    }

    final OrderListView owner;

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the group never collapses and the detail page
        // opens instead.
        owner.openOrderDetail(groupPosition);
        return true;
    }
}
