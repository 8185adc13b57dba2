/*
 * Hands a download task to the web view activity. When run, it forwards the task's state,
 * progress, point and app id to updateDownloadState.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class DownloadStateRunnable implements Runnable {
    final RefreshWebViewActivity activity;
    final DownloadTaskInfo downloadInfo;

    public DownloadStateRunnable(RefreshWebViewActivity refreshWebViewActivity, DownloadTaskInfo downloadTaskInfo) {
        this.activity = refreshWebViewActivity;
        this.downloadInfo = downloadTaskInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The task's fields are read at run time, so they reflect its values at that moment.
        activity.updateDownloadState(downloadInfo.state, downloadInfo.progress, downloadInfo.point, downloadInfo.appId);
    }
}
