/*
 * Handles the result of loading the user's group orders. A success result is cast and passed to
 * showOrders. An empty order list shows a placeholder header; a non-empty one removes the
 * placeholder and hands the list to the adapter. Failure and start both stop loading and show a
 * retry toast.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.Toast;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardListInfo;
import com.jalvorix.mobao.android305.presenter.activity.user.MyGroupActivity;
import com.jalvorix.network.exception.ResponseException;

public class MyGroupOrdersCallback implements SuccessCallback {
    final MyGroupActivity activity;

    public MyGroupOrdersCallback(MyGroupActivity activity) {
        this.activity = activity;
    }

    public void showOrders(GroupCardListInfo data) {
        if (data != null && data.ordersInfo != null) {
            if (data.ordersInfo.isEmpty()) {
                // The placeholder is inflated once and kept on the activity. Later empty results
                // remove it and add it again, so it appears as a single header.
                if (MyGroupActivity.getPlaceholderView(activity) == null) {
                    MyGroupActivity.setPlaceholderView(activity, View.inflate(activity, R.layout.order_no_header, null));
                    MyGroupActivity.getListView(activity).addHeaderView(MyGroupActivity.getPlaceholderView(activity));
                } else {
                    try {
                        MyGroupActivity.getListView(activity).removeHeaderView(MyGroupActivity.getPlaceholderView(activity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyGroupActivity.getListView(activity).addHeaderView(MyGroupActivity.getPlaceholderView(activity));
                }
                // Returning here skips setData, so on an empty list the adapter keeps whatever
                // data it had before.
                activity.stopLoading(false);
                return;
            }
            if (MyGroupActivity.getPlaceholderView(activity) != null) {
                try {
                    MyGroupActivity.getListView(activity).removeHeaderView(MyGroupActivity.getPlaceholderView(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Null data, or data with a null ordersInfo, passes null to the adapter.
        MyGroupActivity.getAdapter(activity).setData(data != null ? data.ordersInfo : null);
        activity.stopLoading(false);
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.stopLoading(false);
        Toast.makeText(activity, "服务器打了个盹，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
        showOrders((GroupCardListInfo) result);
    }

    @Override
    public void onStart() {
        // onStart runs the same steps as onFailure: it stops loading and shows the retry toast.
        activity.stopLoading(false);
        Toast.makeText(activity, "服务器打了个盹，请稍后重试", Toast.LENGTH_SHORT).show();
    }

}
