package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class StartDownloadWithProgressTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String appId;
    final String appName;
    final int count;

    public StartDownloadWithProgressTask(RefreshWebViewActivity.JsBridge bridge, String appId, String appName, int count) {
        this.bridge = bridge;
        this.appId = appId;
        this.appName = appName;
        this.count = count;
    }

    @Override
    public void run() {
        bridge.activity.showLoading(true);
        new PayDispatcher().payWithWeChat(appId, appName, count, bridge.activity);
    }
}
