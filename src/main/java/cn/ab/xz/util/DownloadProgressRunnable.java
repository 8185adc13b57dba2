/*
 * Carries a download task snapshot to the web view activity. When run, it passes the task's state,
 * progress, point and app id to updateDownloadState.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class DownloadProgressRunnable implements Runnable {
    final RefreshWebViewActivity activity;
    final DownloadTaskInfo downloadInfo;

    public DownloadProgressRunnable(RefreshWebViewActivity refreshWebViewActivity, DownloadTaskInfo downloadTaskInfo) {
        this.activity = refreshWebViewActivity;
        this.downloadInfo = downloadTaskInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The four fields are read when the runnable runs, not when it is built.
        activity.updateDownloadState(downloadInfo.state, downloadInfo.progress, downloadInfo.point, downloadInfo.appId);
    }
}
