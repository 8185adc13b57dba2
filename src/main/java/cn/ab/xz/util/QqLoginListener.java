package cn.ab.xz.util;

class QqLoginListener extends AdListenerAdapter {
    final QqLoginTask task;
    final InterstitialAd qqApi;

    QqLoginListener(QqLoginTask task, InterstitialAd qqApi) {
        this.task = task;
        this.qqApi = qqApi;
    }
}
