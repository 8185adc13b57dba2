/*
 * Pull-to-refresh handling for the main exchange list: a pull down shows the refreshing state and
 * calls activity.refresh(false), while a pull up just completes the refresh with no further
 * loading.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeActivity;

public class ExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ExchangeActivity activity;

    public ExchangeRefreshListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pullRefreshListView.setRefreshing();
        activity.refresh(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pullRefreshListView.onRefreshComplete();
    }


}
