/*
 * Handles package install and removal broadcasts and sends a task update to InstallTaskManager for
 * each one. For both events it looks up the stored DownloadTask by the package name from the
 * intent's data URI. It then builds a new task: state 4 on install, state 0 on removal. An install
 * of a known task with data is also reported with the user id and token, but only within a time
 * limit.
 */
package com.jalvorix.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ab.xz.zc.AppConfig;
import cn.ab.xz.zc.DownloadTask;
import cn.ab.xz.zc.DownloadTaskStore;
import cn.ab.xz.zc.InstallTaskManager;
import cn.ab.xz.zc.InstallUtils;
import cn.ab.xz.zc.Logger;
import cn.ab.xz.util.DateUtil;

public class ApkInstallReceiver extends BroadcastReceiver {
    String TAG="ApkInstallReceiverTag";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null action throws here and is caught below, so that broadcast is ignored.
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                String packageName = intent.getData().getSchemeSpecificPart();
                DownloadTask _task = DownloadTaskStore.getInstance().getTaskByPackage(packageName);
                // A fresh object is passed to the manager instead of the stored task, so only the
                // fields set below reach it.
                DownloadTask task = new DownloadTask();
                if (_task != null) {
                    task.setProgress(0);
                    task.setState(4);
                    task.setData(_task.getData());
                    task.setPackageName(_task.getPackageName());

                    long installTime = InstallUtils.getInstallTime(packageName);
                    // The server time minus the install time gives the delay. For example, 10,000
                    // minus 9,000 gives 1,000, and that install is reported only if 1,000 is below
                    // INSTALL_TIME_LIMIT.
                    long dTime = DateUtil.getServerTime(AppConfig.getContext()).getTime() - installTime;
                    Logger.d(TAG, "安装成功:::packageName==" + packageName + "dTime==" + dTime + "installTime==" + installTime);
                    //只有在时限内收到的安装广播才上报安装成功
                    if (!TextUtils.isEmpty(task.getData()) && dTime < InstallUtils.INSTALL_TIME_LIMIT)
                        InstallUtils.report(context,
                                AppConfig.getUserId(),
                                AppConfig.getToken(),
                                task.getData() == null ? null : task.getData(),
                                "4");
                } else {
                    // A package with no stored task still gets an update, carrying only its name,
                    // progress 0 and state 4.
                    task.setPackageName(packageName);
                    task.setProgress(0);
                    task.setState(4);
                }
                InstallTaskManager.getInstance().update(task);
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                String packageName = intent.getData().getSchemeSpecificPart();
                DownloadTask _task = DownloadTaskStore.getInstance().getTaskByPackage(packageName);
                DownloadTask task = new DownloadTask();
                if (_task != null) {
                    // A known task keeps its stored data and package name, and progress is not set
                    // on this path.
                    task.setState(0);
                    task.setData(_task.getData());
                    task.setPackageName(_task.getPackageName());
                } else {
                    task.setPackageName(packageName);
                    task.setProgress(0);
                    task.setState(0);
                }
                InstallTaskManager.getInstance().update(task);
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                intent.getData().getSchemeSpecificPart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e.getMessage());
        }
    }
}
