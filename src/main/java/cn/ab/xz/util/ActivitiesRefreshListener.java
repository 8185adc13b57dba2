/*
 * Handles pull-to-refresh on the activities list. Pulling down starts a reload with keepRefreshing
 * false, and pulling up only ends the refresh.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;

public class ActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ActivitiesActivity activity;

    public ActivitiesRefreshListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActivitiesActivity.getRefreshListView(activity).setRefreshing();
        // With false, the data callback stops the refresh indicator once the load finishes.
        activity.loadActivities(false);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // There is no paging, so a pull-up ends the refresh at once.
        ActivitiesActivity.getRefreshListView(activity).onRefreshComplete();

    }
}
