/*
 * Runnable that creates a PayTask for the bridge's activity and business key and calls pay with
 * the stored value. BizQueryTask, by contrast, calls startPayment.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class ExecuteBizActionTask implements Runnable  {

    final RefreshWebViewActivity.JsBridge bridge;

    final String bizKey;
    final String value;

    public ExecuteBizActionTask(RefreshWebViewActivity.JsBridge bridge, String bizKey, String value) {
        this.bridge = bridge;
        this.bizKey = bizKey;
        this.value = value;
    }

    @Override
    public void run() {
        new PayTask(bridge.activity, bizKey).pay(value);
    }
}
