/*
 * Timer task that, on each tick, posts an AutoScrollRunnable to the application handler, so the
 * page change runs on that handler's thread rather than the timer thread.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

	final BannerAdapter adapter;

	AutoScrollTask(BannerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void run() {
		BaseApplication.getHandler().post(new AutoScrollRunnable(this));

	}
}
