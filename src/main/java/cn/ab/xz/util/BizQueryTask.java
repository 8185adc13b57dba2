/*
 * Runnable that creates a PayTask for the bridge's activity with the given business key and starts
 * its payment flow. Each run builds a new PayTask.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class BizQueryTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;

    final String bizKey;

    public BizQueryTask(RefreshWebViewActivity.JsBridge bridge, String bizKey) {
        this.bridge = bridge;
        this.bizKey = bizKey;
    }

    @Override
    public void run() {
        new PayTask(bridge.activity, bizKey).startPayment();
    }
}
