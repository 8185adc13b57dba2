/*
 * Sets up process-wide services when the app starts and exposes them through static getters.
 * onCreate records the application context, then finds the current process name by pid. Only the
 * process named after the package runs initSdks, which configures payment and share clients, the
 * session, HTTP clients, crash handling, the image loader, a timer alarm, the main-thread Handler
 * and analytics, in that order. RongManager.init runs in every process. The statics filled by
 * initSdks are assigned nowhere else, so they stay null in any other process.
 */
package com.jalvorix.mobao.android305.presenter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import cn.ab.xz.util.AnalyticsHelper;
import cn.ab.xz.util.LinkedAppFinder;
import cn.ab.xz.util.UpdateSwitch;
import cn.ab.xz.util.CrashHandler;
import cn.ab.xz.util.WxPayCallbackHandler;
import cn.ab.xz.util.MultiDexHelper;
import cn.ab.xz.util.ChannelConfig;
import cn.ab.xz.util.HttpClient;
import com.jalvorix.network.internet.InternetClient;
import cn.ab.xz.util.AppVersionUtil;
import cn.ab.xz.util.FileCacheUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ZChatGlobals;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvorix.BehaviorStatistic.Session;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.util.timertask.TimerTaskUtils;
import com.jalvorix.zchat.rong.RongManager;

import java.io.File;
import java.util.List;

public class BaseApplication extends Application implements CrashHandler.CrashCallback {
    /**
     * Created inside initSdks, which runs from onCreate on the main thread, so runnables posted to
     * it run on the main thread.
     */
    private static Handler mHandler;
    public static IWXAPI wxApi;
    /**
     * Number of rows in the signed-in user's shopping cart, as last counted.
     */
    public static int shoppingCartCount;
    /**
     * Built on the first call to getWeiboApi and reused afterwards.
     */
    private static IWeiboShareAPI weiboApi;
    /**
     * Assigned at the top of onCreate, before initSdks, because most init steps fetch the context
     * through getContext.
     */
    private static Context appContext;
    /**
     * Old cache folder that initImageLoader deletes on every main-process start.
     */
    private String diskCacheDirName = "imageloader";// 磁盘目录
    private String imageCacheDirName = "imagev2";// 磁盘目录
    /**
     * 60 MiB (62,914,560 bytes), used both as the configuration's disk size and as the
     * LruDiskCache limit.
     */
    private int diskCacheSize = 1024 * 1024 * 60;// 磁盘大小
    /**
     * Upper bound of 30 MiB; initImageLoader lowers it to 20% of the maximum heap when that is
     * smaller.
     */
    private int memoryCacheSize = 1024 * 1024 * 30;
    /**
     * Stays "Default" until initSdks reads the channel, which it does before initSession uses this
     * field.
     */
    private String channelName = "Default";

    public static Context getContext() {
        return appContext;
    }

    /**
     * CrashHandler built and installed in initSdks with this application as its callback.
     */
    private CrashHandler cacheHelper;
    private static int launchVersion;
    public static boolean debugMode;

    // 获取当前进程名
    private String getCurProcessName(Context context) {
        // Scans the running processes for the entry whose pid is ours; with no match it returns
        // "", which onCreate treats as a non-main process.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager
            .getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static Handler getHandler() { return mHandler; }

    private void initSdks() {
        long startTimeTest = System.currentTimeMillis();
        launchVersion = getLaunchVersion();
        ZChatGlobals.context = appContext;
        ZChatGlobals.listener = new WxPayCallbackHandler(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        LogUtil.debug("BaseApplicationTest", "BaseApplication");
        try {
            // Loads and statically initialises the class now, on the main thread, ahead of any
            // other use; a failure is only printed.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The channel must be set before initSession, which copies it into InputBean.channelId and
        // passes it to Session.start.
        channelName = Misc.getChannelValue();
        initSession();
        HttpClient.context = getApplicationContext();
        InternetClient.init(this);
        // Creates and installs the crash handler; uncaught exceptions come back through
        // onUncaughtException.
        cacheHelper = new CrashHandler(this);
        cacheHelper.install();
        // Configures the image loader singleton whose memory cache BaseActivity later clears.
        initImageLoader();
        TimerTaskUtils.startAlarm(BaseApplication.getContext());

        mHandler = new Handler();
        // Updates are enabled only when ChannelConfig reports the app-search channel.
        UpdateSwitch.updateEnabled = ChannelConfig.isAppSearchChannel();
        initAnalytics();
        LinkedAppFinder.init(appContext);
        long endTimeTest = System.currentTimeMillis();
        LogUtil.debug("BaseApplicationTest",
            "time==" + (endTimeTest - startTimeTest));

    }

    private void initAnalytics() {
        AnalyticsHelper.init(BaseApplication.getContext(), "YOUR_ANALYTICS_APP_KEY");
        AnalyticsHelper.setChannel(Misc.getChannelValue());
        AnalyticsHelper.setEnabled(true);


    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Marks decoded bitmaps with the density of the window manager's default display.
        BitmapFactory.Options options = new BitmapFactory.Options();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) BaseApplication.getContext()
            .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            .getMetrics(metrics);
        options.inDensity = metrics.densityDpi;
        DisplayImageOptions optionsImageLoader = new DisplayImageOptions.Builder()
            .cacheInMemory(true).decodingOptions(options).cacheOnDisk(true)
            .build();
        File cacheDir = FileCacheUtil.getSubDir(diskCacheDirName,
            getApplicationContext());
        try {
            // The old "imageloader" folder is wiped on each start; if deleting fails, the error is
            // printed and startup continues.
            FileCacheUtil.deleteDirectory(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }

        File cacheDirDouble = FileCacheUtil.getSubDir(imageCacheDirName,
            getApplicationContext());
        long maxMemorySize = Runtime.getRuntime().maxMemory();
        // Example: with a 128 MiB heap the 20% share is 26,843,546 bytes, below 30 MiB, so it
        // replaces memoryCacheSize; with a 256 MiB heap the share is about 51 MiB and 30 MiB is
        // kept.
        int percentMemorySize = (int) (maxMemorySize * 0.2f);// 使用最大内存的20%做为内存缓存
        LogUtil.debug("BaseApplicationTest", "availableMemory==" + maxMemorySize
            + "::memoryCacheSize==" + percentMemorySize);
        if (percentMemorySize < memoryCacheSize) {
            memoryCacheSize = percentMemorySize;
        }
        ImageLoaderConfiguration config;
        // When the "imagev2" folder exists, images go to an LruDiskCache there, capped at
        // diskCacheSize. If building that cache throws, or the folder is absent, the library's
        // default disk cache is used with the same sizes.
        if (cacheDirDouble != null && cacheDirDouble.isDirectory()
            && cacheDirDouble.exists()) {
            try {
                config = new ImageLoaderConfiguration.Builder(BaseApplication
                    .getContext())
                    .defaultDisplayImageOptions(optionsImageLoader)
                    .diskCacheSize(diskCacheSize)
                    .threadPoolSize(3)
                    .memoryCacheSize(memoryCacheSize)
                    .diskCache(
                        new LruDiskCache(cacheDirDouble, DefaultConfigurationFactory
                            .createFileNameGenerator(), diskCacheSize)).build();
            } catch (Exception e) {
                config = new ImageLoaderConfiguration.Builder(BaseApplication
                    .getContext()).defaultDisplayImageOptions(optionsImageLoader)
                    .diskCacheSize(diskCacheSize).threadPoolSize(3)
                    .memoryCacheSize(memoryCacheSize).build();
                e.printStackTrace();
            }
        } else {
            config = new ImageLoaderConfiguration.Builder(BaseApplication.getContext())
                .defaultDisplayImageOptions(optionsImageLoader).diskCacheSize(diskCacheSize)
                .threadPoolSize(3).memoryCacheSize(memoryCacheSize).build();
        }
        // The loader gets its configuration once per main process.
        ImageLoader.getInstance().init(config);
    }

    private void initSession() {
        String appName = "";
        // If the package lookup fails, appName stays "" and InputBean.channelId is not set, but
        // the session still starts with the package name followed by a bare colon.
        try {
            ApplicationInfo applicationInfo = getPackageManager()
                .getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            InputBean.channelId = channelName;
            appName = (String) getPackageManager()
                .getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // App info is "packageName:label" plus the version name and the version code as a string,
        // and it is set before Session.start.
        Session.setAppInfo(getPackageName() + ":" + appName,
            AppVersionUtil.getVersionName(this), AppVersionUtil.getVersionCode(this) + "");

        Session.start("", channelName, this.getApplicationContext());
    }

    public static int getLaunchVersion() {
        return launchVersion;
    }

    public static IWeiboShareAPI getWeiboApi() {
        // Created lazily and without locking; the first call must come after onCreate has set the
        // context.
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(BaseApplication
                .getContext(), "YOUR_WEIBO_APP_KEY", false);
        }
        return weiboApi;
    }

    private void initNoop() {
    }

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable) {
        // Hands the uncaught exception to the installed CrashHandler.
        cacheHelper.logUncaught(thread, throwable);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support before onCreate so classes in secondary dex files can load
        // during startup.
        MultiDexHelper.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNoop();
        appContext = getApplicationContext();
        String processName = getCurProcessName(getApplicationContext());
        Log.d("BaseApplicationTest", "processName==" + processName);
        // Only the process named after the package runs initSdks; the push service process and any
        // other process skip it.
        if ("com.jalvorix.mobao.android305".equals(processName)) {
            initSdks();

        } else if ("io.rong.push.PushService".equals(processName)) {
        }
        RongManager.init(this);

    }
}
