/*
 * Carries one download event to the UI thread and applies its state, progress, point and speed to
 * a single row holder of the app download list.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;

class AppDownloadUpdateRunnable implements Runnable {
    final AppDownloadAdapter adapter;
    final AppDownloadItem holder;
    final DownloadTaskInfo info;

    AppDownloadUpdateRunnable(AppDownloadAdapter adapter, AppDownloadItem holder, DownloadTaskInfo info){
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        holder.updateState(info.state, info.progress, info.point, info.speed);
    }
}
