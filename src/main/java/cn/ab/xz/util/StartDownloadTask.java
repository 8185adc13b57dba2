package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class StartDownloadTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String appId;
    final String appName;
    final int count;

    public StartDownloadTask(RefreshWebViewActivity.JsBridge bridge, String appId, String appName, int count) {
        this.bridge = bridge;
        this.appId = appId;
        this.appName = appName;
        this.count = count;
    }

    @Override
    public void run() {
        new PayDispatcher().payWithAliPay(appId, appName, count, bridge.activity);
    }
}
