package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class StartDownloadWithProgressByNameTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String appName;
    final int count;

    public StartDownloadWithProgressByNameTask(RefreshWebViewActivity.JsBridge bridge, String appName, int count) {
        this.bridge = bridge;
        this.appName = appName;
        this.count = count;
    }

    @Override
    public void run() {
        bridge.activity.showLoading(true);
        new PayDispatcher().payWithWeChat(appName, count, bridge.activity);
    }
}
