/*
 * Static helpers that reach the application context and main handler through BaseApplication.
 * runOnUiThread uses isUiThread to choose between running a task at once and posting it to that
 * handler. The other methods check whether a package or downloaded file exists, start the system
 * installer or an app's launch activity, copy app details from SomeOneInfo into AppstoreAppInfo,
 * and inflate layouts.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvorix.download.entities.AppstoreAppInfo;
import com.jalvorix.download.entities.SomeOneInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.utils.Misc;

import java.io.File;

public class AppHelper {
    /**
     * True only when the current thread id equals the value getMainThreadId returns, which comes
     * from BaseApplication. runOnUiThread relies on this check.
     */
    public static boolean isUiThread(){
        return Process.myTid() == getMainThreadId();
    }

    private static int getMainThreadId() {
        return BaseApplication.getLaunchVersion();
    }


    public static void post(Runnable runnable) {
        // The runnable is queued on the shared BaseApplication handler and runs later on that
        // handler's thread, never at once.
        getHandler().post(runnable);
    }

    /**
     * 判断是否安装了该程序
     * @param packageName
     * @return true 安装 false 没有安装
     */

    private static boolean isPackageInstalled(Context context,String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean isInstalled = false;
        try {
            // When the package is absent, getPackageInfo throws, and the catch leaves isInstalled
            // false. A null result also counts as not installed.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
            } else {
                isInstalled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstalled;
    }


    /**
     * Copies eight fields from someOneInfo.getAppinfo(); any other AppstoreAppInfo field keeps its
     * default value.
     */
    public static AppstoreAppInfo toAppstoreAppInfo(SomeOneInfo someOneInfo){
        AppstoreAppInfo appstoreAppInfo = new AppstoreAppInfo();
        appstoreAppInfo.setAppid(someOneInfo.getAppinfo().getAppid());
        appstoreAppInfo.setUrl(someOneInfo.getAppinfo().getUrl());
        appstoreAppInfo.setAppname(someOneInfo.getAppinfo().getAppname());
        appstoreAppInfo.setDescription(someOneInfo.getAppinfo().getDescription());
        appstoreAppInfo.setDetaildescription(someOneInfo.getAppinfo().getDetaildescription());
        appstoreAppInfo.setLogourl(someOneInfo.getAppinfo().getLogourl());
        appstoreAppInfo.setPackagename(someOneInfo.getAppinfo().getPackagename());
        appstoreAppInfo.setPackagesize(someOneInfo.getAppinfo().getPackagesize());
        return appstoreAppInfo;
    }


    public static boolean isFileExists(String fileName){
        try {
            // Any exception while resolving the download path counts as "not present", so false
            // means either missing or unresolvable.
            File file = new File(DownloadFileUtils.getFilePath(fileName));
            if(file.exists()){
                return true;
            }
        } catch (Exception e){

        }
        return false;
    }

    public static boolean isAppInstalled(String packageName){
        return isPackageInstalled(BaseApplication.getContext(), packageName);
    }

    public static void installApk(String filePath){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        BaseApplication.getContext().startActivity(intent);

    }

    public static void launchApp(String packageName){
        try {
            // getLaunchIntentForPackage gives null when there is nothing to launch. The failing
            // start is then caught and the alert is shown.
            Intent intent = BaseApplication.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            BaseApplication.getContext().startActivity(intent);
        } catch (Exception e){
            Misc.alert("没有安装");
        }
    }

    public static View inflateView(int id){
        LayoutInflater layoutInflater = LayoutInflater.from(BaseApplication.getContext());
       // With a null parent, the root layout params in the XML are not applied; the caller
       // attaches the view itself.
       return layoutInflater.inflate(id,null);
    }

    private static Handler getHandler() {

        return BaseApplication.getHandler();
    }

    public static void runOnUiThread(Runnable runnable) {

        // Running inline when already on the UI thread keeps the work in order with the caller,
        // instead of deferring it behind queued messages.
        if (isUiThread()) {
            runnable.run();
        } else {
            post(runnable);
        }

    }
}
