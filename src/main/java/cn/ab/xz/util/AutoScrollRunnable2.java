/*
 * Moves the mall header's banner pager forward one page with a smooth scroll. It is posted by
 * MallHeaderAutoScrollTask.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.view.MallHeader;

class AutoScrollRunnable2 implements Runnable {

    final MallHeaderAutoScrollTask task;

    AutoScrollRunnable2(MallHeaderAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // An empty adapter or a single banner leaves the pager where it is. Otherwise the target
        // is simply the current item plus one, with no wrap here.
        if (this.task.owner.getCount() == 0
                || MallHeader.getBanners(task.owner.header).size() <= 1) {
            return;
        }
        int current = MallHeader.getBannerPager(task.owner.header)
                .getCurrentItem();
        MallHeader.getBannerPager(task.owner.header).setCurrentItem(
                current + 1, true);
    }

}
