package cn.ab.xz.util;

import android.view.View;
import android.widget.ExpandableListView;

class OrderChildClickListener2 implements ExpandableListView.OnChildClickListener {
    OrderChildClickListener2(OrderListView owner) {
        this.owner = owner;
    }

    final OrderListView owner;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A tap on any child row opens the detail page of its group's order.
        owner.openOrderDetail(groupPosition);
        return true;
    }
}
