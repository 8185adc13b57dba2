package cn.ab.xz.util;

class QqLoginRetryListener extends AdListenerAdapter {
    final QqLoginRetryTask task;
    final InterstitialAd qqApi;

    QqLoginRetryListener(QqLoginRetryTask task, InterstitialAd qqApi) {
        this.task = task;
        this.qqApi = qqApi;
    }

}
