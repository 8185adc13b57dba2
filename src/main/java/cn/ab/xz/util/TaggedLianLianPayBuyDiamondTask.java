package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class TaggedLianLianPayBuyDiamondTask implements Runnable {

    final RefreshWebViewActivity.JsBridge bridge;
    final String payTag;
    final String orderId;
    final int count;

    public TaggedLianLianPayBuyDiamondTask(RefreshWebViewActivity.JsBridge bridge, String payTag, String orderId, int count) {
        this.bridge = bridge;
        this.payTag = payTag;
        this.orderId = orderId;
        this.count = count;
    }

    @Override
    public void run() {
        new PayDispatcher().payWithLianLian(payTag, orderId, count, bridge.activity);
    }
}
