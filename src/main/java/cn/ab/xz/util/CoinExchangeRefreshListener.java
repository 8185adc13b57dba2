/*
 * Connects pull-to-refresh gestures on the coin exchange list to its activity. Pulling down puts
 * the list into its refreshing state and asks the activity to refresh. Pulling up loads nothing
 * and only ends the refresh state.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.exchange.CoinExchangeDiamondActivity;

public class CoinExchangeRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final CoinExchangeDiamondActivity activity;
	public CoinExchangeRefreshListener(CoinExchangeDiamondActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		// The list enters its refreshing state before refresh(false) is called, so the indicator
		// is showing while the reload runs.
		activity.pullRefreshListView.setRefreshing();
		activity.refresh(false);
	}
	@Override
	public void onPullUpToRefresh(
			final PullToRefreshBase<ListView> refreshView) {
		// Pull-up starts no load, so this clears the indicator the gesture started; without it the
		// list would stay in its refreshing state.
		activity.pullRefreshListView.onRefreshComplete();
	}
}
