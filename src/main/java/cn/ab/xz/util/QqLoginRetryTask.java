package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class QqLoginRetryTask implements Runnable {
    final RefreshWebViewActivity.JsBridge owner;

    public QqLoginRetryTask(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InterstitialAd qqApi = new InterstitialAd(owner.activity, "YOUR_AD_APP_ID", "YOUR_AD_PLACEMENT_ID");

        qqApi.setAdListener(new QqLoginRetryListener(this, qqApi));

        qqApi.loadAd();
    }
}
