/*
 * Runnable that builds a new LianlianPayer for the bridge's activity and starts a payment with the
 * stored key alone.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class CueQueryTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    final String key;

    public CueQueryTask(RefreshWebViewActivity.JsBridge bridge, String key) {
        this.bridge = bridge;
        this.key = key;
    }

    @Override
    public void run() {
        new LianlianPayer(bridge.activity).startPayment(key);
    }
}
