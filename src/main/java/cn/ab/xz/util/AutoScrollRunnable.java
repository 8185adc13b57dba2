/*
 * Advances the banner pager one page with animation, doing nothing while the adapter reports no
 * pages; AutoScrollTask posts it to the application handler.
 */
package cn.ab.xz.util;

import android.util.Log;

class AutoScrollRunnable implements Runnable {
	final AutoScrollTask task;

	AutoScrollRunnable(AutoScrollTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.adapter.getCount() != 0) {
			Log.d("SelectFragmetnOnresume", "rinnnnnnnn");
			int now = task.adapter.mViewPager.getCurrentItem();
			now = now + 1;
			task.adapter.mViewPager.setCurrentItem(now, true);
		}
	}

}
