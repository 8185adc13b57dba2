/*
 * Builds and loads the order list page for each tab the order pager selects. A page is created the
 * first time its tab is selected, with the order state matching the tab index, and cached in the
 * activity's page map; later selections reuse it. The page is inflated right away. A delayed task
 * then refreshes the page's data only if it had not loaded before this selection.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.entity.market.Order;
import com.jalvorix.mobao.android305.presenter.activity.mall.OrderActivity2;

public class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

	final OrderActivity2 activity;
	public OrderPageChangeListener(OrderActivity2 activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Index to state: 0 gets all orders, 1 awaiting payment, 2 awaiting delivery, 3 delivered.
		// Any other index gets the refund view.
		LazyInflateView fragment = OrderActivity2.getPageFragments(activity).get(position);
		if (fragment == null) {
			switch(position) {
				case 0: 
					fragment = new OrderListView(activity, Order.ALL);
					break;
				case 1: 
					fragment = new OrderListView(activity, Order.WAIT_PAY_STATE);
					break;
				case 2: 
					fragment = new OrderListView(activity, Order.WAIT_DELIVERY_STATE);
					break;
				case 3: 
					fragment = new OrderListView(activity, Order.ALREADY_DELIVERY_STATE);
					break;
				default: fragment = new OrderListView(activity, Order.REFUND_STATE);
			}
			OrderActivity2.getPageFragments(activity).put(position, fragment);
		}
		// The loaded flag is read before ensureInflated, so the delayed task knows whether data
		// existed before this selection.
		boolean isLoaded = ((OrderListView) fragment).isLoaded();
		fragment.ensureInflated();
		Handler handler = new Handler();
			// The Handler binds to the calling thread's looper, so the refresh check runs on that
			// thread 500 ms after the selection.
			handler.postDelayed(new OrderTabSelectRunnable(this, isLoaded, position), 500);
	}
}
