package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class QqAuthTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;
    final String payload;

    public QqAuthTask(RefreshWebViewActivity.JsBridge owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        InterstitialAd qqApi = new InterstitialAd(owner.activity, "YOUR_AD_APP_ID", payload);

        qqApi.setAdListener(new QqAuthListener(this, qqApi));

        qqApi.loadAd();
    }
}
