/*
 * A Timer task that, on every run, posts an AutoScrollRunnable2 to the application handler. The
 * pager is then moved on that handler's thread rather than on the Timer thread.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.MallHeader;

import java.util.TimerTask;

public class MallHeaderAutoScrollTask extends TimerTask {

    final MallHeader.BannerAdapter owner;

    public MallHeaderAutoScrollTask(MallHeader.BannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseApplication.getHandler().post(new AutoScrollRunnable2(this));

    }
}
