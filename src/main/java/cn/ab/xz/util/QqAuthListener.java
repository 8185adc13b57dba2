package cn.ab.xz.util;

class QqAuthListener extends AdListenerAdapter {
    final QqAuthTask task;
    final InterstitialAd qqApi;

    QqAuthListener(QqAuthTask task, InterstitialAd qqApi) {
        this.task = task;
        this.qqApi = qqApi;
    }
}
