/*
 * Runs the delayed step after an order tab is selected. When it runs, it asks the order activity
 * to refresh the page at the stored position, but only if that page had not loaded when the tab
 * was selected.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;

class OrderTabSelectRunnable implements Runnable {

	final OrderPageChangeListener handler;
	/**
	 * Captured when the tab was selected, not when this runs, so a load that finishes during the
	 * delay does not cancel the refresh.
	 */
	final boolean isLoaded;
	final int position;
	OrderTabSelectRunnable(OrderPageChangeListener handler, boolean isLoaded, int position) {
		this.handler = handler;
		this.isLoaded = isLoaded;
		this.position = position;
	}
	@Override
	public void run() {
		if (!isLoaded) {
			OrderActivity2.refreshPage(handler.activity, position);
		}
	}

}
