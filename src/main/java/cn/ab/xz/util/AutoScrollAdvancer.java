/*
 * Moves the auto-scroll pager forward one page with smooth scrolling. AutoScrollTask2 posts an
 * instance on each timer tick, and it reads the pager through the task's adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.AutoScrollPager;

class AutoScrollAdvancer implements Runnable {
    final AutoScrollTask2 task;

    AutoScrollAdvancer(AutoScrollTask2 task) {
	this.task = task;
    }

    @Override
    public void run() {
	// Needs a non-empty adapter and more than one data item, so a single banner stays still.
	boolean hasAutoScrollPager = task.pagerHolder.getCount() != 0
		&& AutoScrollPager.getDataList(task.pagerHolder.autoScrollPager)
		.size() > 1;
	if (hasAutoScrollPager) {
	    int current = AutoScrollPager.getViewPager(task.pagerHolder.autoScrollPager)
		    .getCurrentItem();
	    AutoScrollPager.getViewPager(task.pagerHolder.autoScrollPager)
		    .setCurrentItem(current + 1, true);
	}
    }
}
