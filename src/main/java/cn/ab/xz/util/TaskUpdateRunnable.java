/*
 * Carries one download event to the UI thread and redraws a single download manager row with its
 * state, progress, point and speed.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;

class TaskUpdateRunnable implements Runnable {
    final AppManagerAdapter adapter;
    final DownloadManagerItem holder;
    final DownloadTaskInfo info;

    TaskUpdateRunnable(AppManagerAdapter adapter, DownloadManagerItem holder, DownloadTaskInfo info){
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        holder.updateView(info.state, info.progress, info.point, info.speed);
    }
}
