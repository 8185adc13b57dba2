/*
 * Pull-to-refresh handling for the exchange list: pulling down shows the refreshing indicator and
 * reloads through activity.refresh(false), while pulling up only ends the refresh state, so no
 * further page is loaded.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.ExchangeBaseActivity;

public class ExchangeBaseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ExchangeBaseActivity activity;

    public ExchangeBaseRefreshListener(ExchangeBaseActivity activity) {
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
