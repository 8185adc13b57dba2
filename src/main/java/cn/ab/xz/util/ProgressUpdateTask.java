/*
 * Runnable that passes a download task's state, progress, point and speed to an AppDownloadItem's
 * updateState. It reads these fields when it runs, not when it is created.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.DownloadTaskInfo;

class ProgressUpdateTask implements Runnable {
    final AppWallAdapter owner;
    final AppDownloadItem callback;
    final DownloadTaskInfo taskInfo;

    ProgressUpdateTask(AppWallAdapter owner, AppDownloadItem callback, DownloadTaskInfo taskInfo) {
        this.owner = owner;
        this.callback = callback;
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        callback.updateState(taskInfo.state, taskInfo.progress, taskInfo.point, taskInfo.speed);
    }
}
