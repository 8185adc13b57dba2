/*
 * Opens the order at the clicked position through OrderActivity.openOrder when a row of a plain
 * adapter view is tapped.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.mobao.android305.presenter.activity.OrderActivity;

public class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    public OrderItemClickListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is passed on unchanged.
        OrderActivity.openOrder(activity, position);
    }
}
