/*
 * Adapts LogUploadTask to TaskExecutor: run performs the upload of all cached logs, and the
 * lifecycle hooks take no action.
 */
package cn.ab.xz.util;

class LogUploadCallback implements TaskExecutor.TaskCallback {
    final LogUploadTask task;
    LogUploadCallback(LogUploadTask task) {
        this.task = task;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void run() {
        task.uploadLogs();
    }
}
