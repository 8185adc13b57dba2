/*
 * Puts the market screen into a refreshing state by first marking a refresh as pending on the
 * activity, then turning on the swipe layout's refreshing indicator.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2;

public class MarketRefreshRunnable implements Runnable {

	final MarketActivity2 activity;
	public MarketRefreshRunnable(MarketActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		MarketActivity2.setPendingRefresh(activity, true);
		activity.mVSwipeToLoadLayout.setRefreshing(true);
	}

}
