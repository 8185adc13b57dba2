/*
 * Shows its message through Misc.alertPager when run; the message is fixed at construction and
 * nothing else is touched.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class AlertPagerTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String msg;

    public AlertPagerTask(RefreshWebViewActivity.JsBridge owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        Misc.alertPager(msg);
    }
}
