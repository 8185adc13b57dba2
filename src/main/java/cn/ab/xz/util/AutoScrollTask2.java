/*
 * Timer task for the banner auto-scroll. Each run posts an AutoScrollAdvancer to the application
 * handler, so the pager is moved on the handler's thread instead of the timer thread.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.AutoScrollPager;

import java.util.TimerTask;

public class AutoScrollTask2 extends TimerTask {
    final AutoScrollPager.LoopPagerAdapter pagerHolder;

    public AutoScrollTask2(AutoScrollPager.LoopPagerAdapter adapter) {
	pagerHolder = adapter;
    }

    @Override
    public void run() {
	BaseApplication.getHandler().post(new AutoScrollAdvancer(this));
    }

}
