/*
 * Carries one download event to the UI thread and redraws a single grid cell holder with its
 * state, progress, point and speed.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;

class GridTaskUpdateRunnable implements Runnable {
    final AppGridAdapter adapter;
    final FindAppItem holder;
    final DownloadTaskInfo info;

    GridTaskUpdateRunnable(AppGridAdapter adapter, FindAppItem holder, DownloadTaskInfo info){
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        holder.updateView(info.state, info.progress, info.point, info.speed);
    }
}
