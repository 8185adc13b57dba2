/*
 * Runnable that builds a new LianlianPayer for the bridge's activity and calls pay with the stored
 * key and value. Nothing is kept between runs.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class CueActionTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    final String key;
    final String value;

    public CueActionTask(RefreshWebViewActivity.JsBridge bridge, String key, String value) {
        this.bridge = bridge;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        new LianlianPayer(bridge.activity).pay(key, value);
    }
}
