/*
 * Posted by SwipeRefreshView after lazy inflation: it sets loading, shows the refresh spinner and
 * calls loadData with loading, so loadMore is true.
 */
package cn.ab.xz.util;

class RefreshRunnable implements Runnable {
	RefreshRunnable(SwipeRefreshView swipeRefreshView) {
		this.owner = swipeRefreshView;
	}

	final SwipeRefreshView owner;

	@Override
	public void run() {
		owner.loading = true;
		owner.mVSwipeToLoadLayout.setRefreshing(true);
		owner.loadData(owner.loading);
	}
}
