package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class StartDownloadByNameTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String appName;
    final int count;

    public StartDownloadByNameTask(RefreshWebViewActivity.JsBridge bridge, String appName, int count) {
        this.bridge = bridge;
        this.appName = appName;
        this.count = count;
    }

    @Override
    public void run() {
        new PayDispatcher().payWithAliPay(appName, count, bridge.activity);
    }
}
