/*
 * Singleton that downloads app APKs with at most three running at once, persists each app's task
 * record and broadcasts state and progress to registered listeners. queueDownload either starts a
 * transfer through startDownload or parks the app in a shared pending queue. DownloadCallback and
 * removeTask free a slot in the static activeHandlers map and pull the next pending app. State
 * codes as set here: 0 new or cancelled, 1 downloading, 2 paused, 3 finished, 5 failed, 6 queued.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadManager {
    private DownloadManager(){
        // Pool size matches the three-download limit that queueDownload enforces.
        httpUtils.configRequestThreadPoolSize(3);
    }
    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes.
     */
    public static long installTimeoutMillis = 5 * 60 * 1000;
    /**
     * Set by installApk each time the installer is launched.
     */
    public static long lastInstallTime;

    public static synchronized DownloadManager getInstance(){
        if(instance == null){
            instance = new DownloadManager();
        }

        return instance;
    }

    private static DownloadManager instance;

    /**
     * Keyed by app id. Its size is the count of running downloads compared against the limit of
     * three, and DownloadCallback also removes entries from it.
     */
    public static Map<String,HttpHandler> activeHandlers = new Hashtable<>();

    /**
     * Apps waiting for a slot. DownloadKey equality by app id alone lets the contains check keep
     * one entry per app.
     */
    public static Queue<DownloadKey> pendingQueue = new ConcurrentLinkedQueue<>();

    DownloadDatabase taskStore = DownloadDatabase.getInstance(BaseApplication.getContext());

    /**
     * 队列下载  -- 最多3个同时下载
     * @param info
     */
    public void queueDownload(AppstoreAppInfo info){
        // Queues only when three are running and this app is not one of them. For example, with A,
        // B and C active, a request for D is queued, while a repeat request for B reaches the else
        // branch and does nothing because B already has a handler.
        if(activeHandlers.size() >= 3 && !activeHandlers.containsKey(info.getAppid())){
            DownloadKey key = new DownloadKey(info.getAppid(),info);
            if(!pendingQueue.contains(key)){
                pendingQueue.offer(key);
            }

            // The queued app gets a task record, created if missing, in state 6 so listeners can
            // show it as waiting.
            DownloadTaskInfo taskInfo = taskStore.findTaskInfo(info.getAppid());
            if(taskInfo == null){
                taskInfo = new DownloadTaskInfo(info.getAppid(),info.getPackagename(),info.getUrl());
            }
            taskInfo.state = 6;

            taskStore.save(taskInfo);
            notifyStateChanged(taskInfo);
            return;
        }else{
            HttpHandler handler = activeHandlers.get(info.getAppid());
            if(handler == null){
                startDownload(info);
            }
        }
    }

    /**
     * 真正执行下载
     * @param info
     */
    public void startDownload(AppstoreAppInfo info){
        // Reports status "0" before any state check, so it is sent even when no transfer starts.
        AppStoreStatusReporter.reportAppStatus(UserSecretInfoUtil.readAccessToken().getToken(),info.getAppid(),"0");
        DownloadTaskInfo taskInfo = taskStore.findTaskInfo(info.getAppid());
        if(taskInfo == null){
            taskInfo = new DownloadTaskInfo(info.getAppid(),info.getPackagename(),info.getUrl());
            taskInfo.state = 0;
            taskStore.save(taskInfo);
        }else{
            // An existing record keeps its state but takes the latest URL, which also decides the
            // local file path.
            taskInfo.url = info.getUrl();
            taskStore.save(taskInfo);
        }

        // Only states 0, 1, 2, 5 and 6 start a transfer. A record in state 3 or any other value is
        // left alone and no handler is registered.
        if(taskInfo.state == 0 || taskInfo.state == 2 || taskInfo.state == 5 || taskInfo.state == 1 || taskInfo.state == 6){
            taskInfo.state = 1;
            taskStore.save(taskInfo);

            notifyStateChanged(taskInfo);

            HttpHandler<File> handler = httpUtils.download(taskInfo.url, DownloadFileUtils.getFilePath(taskInfo.url),true,true,new DownloadCallback(this,taskInfo,info));

            // Stored under the app id so pause, cancel, complete and the callback can find and
            // release this slot.
            activeHandlers.put(info.getAppid(),handler);
        }
    }
    /**
     * Field initializers run before the constructor body, so the pool configuration in the
     * constructor sees this instance.
     */
    private HttpUtils httpUtils = new HttpUtils();

    public void saveTaskInfo(DownloadTaskInfo taskInfo){
        taskStore.save(taskInfo);
    }

    /**
     * 结束一个下载
     */
    public synchronized void onDownloadComplete(AppstoreAppInfo info){
        // Cancels any running handler and pending entry first. Then it opens the installer for the
        // file at the URL's path, creating a state-3 record from the app info when none is stored.
        removeTask(info);

        DownloadTaskInfo taskInfo = taskStore.findTaskInfo(info.getAppid());
        if(taskInfo!= null){
            String path = DownloadFileUtils.getFilePath(taskInfo.url);
            installApk(path);
        }else{
            DownloadTaskInfo infoNew = new DownloadTaskInfo(info.getAppid(),info.getPackagename(),info.getUrl());
            infoNew.state = 3;
            taskStore.save(infoNew);

            String path = DownloadFileUtils.getFilePath(infoNew.url);
            installApk(path);
        }
    }

    public synchronized void pauseDownload(AppstoreAppInfo info){
        // Unlike cancelDownload, which resets to state 0 and deletes the file, pausing keeps the
        // partial file and marks state 2.
        removeTask(info);

        DownloadTaskInfo taskInfo = taskStore.findTaskInfo(info.getAppid());
        if(taskInfo != null){
            taskInfo.state = 2;
            taskStore.save(taskInfo);
            notifyStateChanged(taskInfo);
        }
    }

    public synchronized void cancelDownload(AppstoreAppInfo info){
        removeTask(info);

        DownloadTaskInfo taskInfo = taskStore.findTaskInfo(info.getAppid());
        if(taskInfo == null){
            return;
        }
        taskInfo.state = 0;
        taskStore.save(taskInfo);
        notifyStateChanged(taskInfo);
        new File(DownloadFileUtils.getFilePath(taskInfo.url)).delete();
    }

    /**
     * Drops the app from the pending queue and the running map, cancelling its handler. It pulls
     * the next pending app only when a running handler was removed, since only then did a slot
     * open.
     */
    private void removeTask(AppstoreAppInfo info) {
        pendingQueue.remove(new DownloadKey(info.getAppid(),info));
        if(activeHandlers.get(info.getAppid())!= null){
            HttpHandler handler= activeHandlers.get(info.getAppid());
            if(handler != null){
                handler.cancel();
            }
            activeHandlers.remove(info.getAppid());
            if(activeHandlers.size() < 3){
                DownloadKey k = pendingQueue.poll();
                if(k != null){
                    queueDownload(k.appInfo);
                }
            }
        }
    }

    /**
     * add, remove and both notify methods synchronize on this list itself, and add skips
     * duplicates.
     */
    private List<DownloadListener2> listeners = new ArrayList<>();

    public void addListener(DownloadListener2 listener){
        synchronized (listeners){
            if(!listeners.contains(listener)){
                listeners.add(listener);
            }
        }
    }

    public void notifyProgress(DownloadTaskInfo taskInfo){
        synchronized (listeners){
            for(DownloadListener2 l : listeners){
                l.onProgress(taskInfo);
            }
        }
    }

    public void notifyStateChanged(DownloadTaskInfo taskInfo){
        synchronized (listeners){
            for(DownloadListener2 l : listeners){
                l.onStateChanged(taskInfo);
            }
        }
    }

    public void removeListener(DownloadListener2 listener){
        synchronized (listeners){
            if(listeners.contains(listener)){
                listeners.remove(listener);
            }
        }
    }

    public void installApk(String path){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + path),"application/vnd.android.package-archive");
        BaseApplication.getContext().startActivity(intent);
        lastInstallTime = System.currentTimeMillis();
    }

    public DownloadTaskInfo getTaskInfo(String appid){
        return taskStore.findTaskInfo(appid);
    }

    public interface DownloadListener2{
        void onStateChanged(DownloadTaskInfo task);
        void onProgress(DownloadTaskInfo task);
    }

    public static class DownloadKey{
        public DownloadKey(String appId){
            this.appId = appId;
        }

        public DownloadKey(String appid,AppstoreAppInfo appInfo){
            this.appId = appid;
            this.appInfo = appInfo;
        }
        public String appId;

        public AppstoreAppInfo appInfo;

        @Override
        public boolean equals(Object o) {
            if(this == o){
                return true;
            }

            if(o == null || getClass() != o.getClass()){
                return false;
            }

            DownloadKey key = (DownloadKey) o;

            return appId.equals(key.appId);
        }

        @Override
        public int hashCode() {
            return appId.hashCode();
        }
    }
}
