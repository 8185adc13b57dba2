/*
 * Runnable that passes the stored flag to the bridge activity's showLoading, so one class serves
 * both showing and hiding the loading indicator.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ShowProgressTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final boolean show;

    public ShowProgressTask(RefreshWebViewActivity.JsBridge bridge, boolean show) {
        this.bridge = bridge;
        this.show = show;
    }

    @Override
    public void run() {
        bridge.activity.showLoading(show);
    }
}
