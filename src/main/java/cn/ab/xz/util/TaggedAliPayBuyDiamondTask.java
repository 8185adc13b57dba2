package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class TaggedAliPayBuyDiamondTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String payTag;
    final String orderId;
    final int count;

    public TaggedAliPayBuyDiamondTask(RefreshWebViewActivity.JsBridge bridge, String payTag, String orderId, int count) {
        this.bridge = bridge;
        this.payTag = payTag;
        this.orderId = orderId;
        this.count = count;
    }

    @Override
    public void run() {
        new PayDispatcher().payWithAliPay(payTag, orderId, count, bridge.activity);
    }
}
