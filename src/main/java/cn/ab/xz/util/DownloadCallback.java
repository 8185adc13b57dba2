/*
 * Receives progress and completion events for one app download started by DownloadManager and
 * turns them into task-record updates, listener notifications and status reports. Progress events
 * persist the last byte count per app id so the next event can compute a speed. Success and
 * failure both free the app's slot in the shared active-handler map. When fewer than three
 * downloads then remain, they start the next queued app.
 */
package cn.ab.xz.util;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.io.File;
import java.text.DecimalFormat;

class DownloadCallback extends RequestCallBack<File>{
    DownloadCallback(DownloadManager downloadManager, DownloadTaskInfo taskInfo, AppstoreAppInfo appstoreAppInfo){
        this.downloadManager = downloadManager;
        this.taskInfo = taskInfo;
        this.appInfo = appstoreAppInfo;
    }
    final DownloadManager downloadManager;
    final DownloadTaskInfo taskInfo;
    final AppstoreAppInfo appInfo;

    @Override
    public void onStart() {
    }

    /**
     * Time of the previous progress event, starting at construction time, used as the speed
     * denominator.
     */
    private long lastTime = System.currentTimeMillis();

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Bytes seen at the previous progress event for this app, read from config. If that value
        // is not below current (for example after a restarted download), it is set to current so
        // the speed comes out zero rather than negative.
        long lastCurrent = AppConfigUtil.getLong(BaseApplication.getContext(), "long", appInfo.getAppid(), 0);
        if(lastCurrent >= current){
            lastCurrent = current;
        }
        long thisTime = System.currentTimeMillis();
        // Clamped to at least 1 ms so the speed division below never divides by zero.
        long delay = Math.max(1, thisTime - lastTime);

        lastTime = thisTime;
        AppConfigUtil.putLong(BaseApplication.getContext(),"long",appInfo.getAppid(),current);

        // Bytes per ms times 1000 over 1024 gives KB/s. For example, 204,800 bytes in 200 ms gives
        // 1024 * 1000 / 1024 = 1000k/s. Integer division truncates first, so under 1 byte per ms
        // reads as 0.
        String speed = (((current - lastCurrent)/delay)*1000/1024) + "k/s";
        DecimalFormat df = new DecimalFormat("#.#");
        String point = df.format(current/1024.0/1024.0) + "/" + df.format(total/1024.0/1024.0)+"MB";

        taskInfo.speed = speed;
        // Whole percent, for example 5,242,880 of 10,485,760 bytes gives 50.
        taskInfo.progress = (int)(current*1.0/total*100.0);
        taskInfo.point = point;
        downloadManager.taskStore.save(taskInfo);
        downloadManager.notifyProgress(taskInfo);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // State 3 marks a finished download, after which the APK at the path derived from the task
        // URL goes to the installer.
        taskInfo.state = 3;
        downloadManager.taskStore.save(taskInfo);
        downloadManager.notifyStateChanged(taskInfo);
        downloadManager.installApk(DownloadFileUtils.getFilePath(taskInfo.url));

        //统计下载成功代码
        AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(),taskInfo.appId,"2");
        // Frees this app's slot so the size check below can admit one pending download.
        DownloadManager.activeHandlers.remove(appInfo.getAppid());
        //表明可以触发新的队列中的下载
        if(DownloadManager.activeHandlers.size() < 3){
            DownloadManager.DownloadKey k = DownloadManager.pendingQueue.poll();
            if(k != null){
                downloadManager.queueDownload(k.appInfo);
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {

        // This exact message is treated as an already-complete file: state 3 and an alert, with no
        // failure report. Any other failure sets state 5 and reports status "1".
        if(msg.equals("maybe the file has downloaded completely")){
            taskInfo.state = 3;
            downloadManager.taskStore.save(taskInfo);
            downloadManager.notifyStateChanged(taskInfo);
            Misc.alert("您已下载过，请直接安装");

        }else{
            taskInfo.state = 5;
            downloadManager.taskStore.save(taskInfo);
            downloadManager.notifyStateChanged(taskInfo);

            AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(),taskInfo.appId,"1");
        }

        DownloadManager.activeHandlers.remove(appInfo.getAppid());
        //表明可以触发新的队列中的下载
        if(DownloadManager.activeHandlers.size() < 3){
            DownloadManager.DownloadKey k = DownloadManager.pendingQueue.poll();
            if(k != null){
                downloadManager.queueDownload(k.appInfo);
            }
        }
    }
}
