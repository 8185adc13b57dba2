/*
 * Shows a web page in a WebView and lets that page's JavaScript drive app downloads, pauses,
 * installs and launches through a bridge registered under the name "Callback". handleIntent reads
 * the nested bundle built by newIntent, sets the header, takes appId and packageName from the URL
 * query, may prefetch app info, and loads the URL, or a bundled error page when offline. Download
 * progress flows back the other way: the activity observes DownloadObservable through a weak
 * reference, update filters events by appId or packageName, and notifyDownloadState turns them
 * into JavaScript calls on the page. Bridge actions that need app metadata go through loadAppInfo,
 * which keeps one cached AppInfo and runs a callback once it matches the requested id.
 */
package com.jalvorix.download;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.ae.zl.s.ApiError;
import c.ae.zl.s.AppInfo;
import c.ae.zl.s.AppInfoResponse;

import cn.ab.xz.zc.DownloadObservable;
import cn.ab.xz.zc.DownloadTask;
import cn.ab.xz.zc.AppDownloader;
import cn.ab.xz.zc.AppInstallUtils;
import cn.ab.xz.zc.H5Config;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import cn.ab.xz.zc.RequestCallback;
import cn.ab.xz.zc.PackageUtils;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.zc.StatisticsUtils;
import cn.ab.xz.zc.Logger;
import com.jalvorix.mobao.android305.utils.Misc;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.UrlUtils;
import cn.ab.xz.zc.AppApi;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 自定义浏览器页
 */
public class BrowserActivity extends BaseActivity implements Observer
{
    
    
    public static final int REQUEST_CODE_PRIMARY = 1;
    
    /** request code to select a file. */
    public static final int REQUEST_CODE_CHOOSER = 2;
    
    /**
     * Key under which newIntent nests every extra in a single Bundle; handleIntent reads the same
     * key, so the two must stay in sync.
     */
    public static final String BUNDLE_EXTRA_NAME = "WebviewBundelName";
    
    /**
     * Static, so it is shared by every instance of this activity; handleIntent overwrites it on
     * each intent.
     */
    private static String title; //标题文案
    
    private static String LOADING_TEXT = "正在载入...";
    
    /**
     * Parent layout of the WebView; onDestroy detaches the WebView from it before destroying it.
     */
    private LinearLayout contentLayout2;
    
    /** 按url缓存的网页标题 */
    private Map<String, String> pageTitles = new HashMap<String,String>();
    
    private TextView titleView;
    
    public static final String EXTRA_WEB_VIEW_TITLE = "WEB_VIEW_TITLE";
    
    public static final String EXTRA_DESCRIPTION = "WEB_VIEW_BUNDLE_DESCRIPTION";
    
    public static final String EXTRA_THUMB_URL = "WEB_VIEW_BUNDLE_THUMB_URL";
    
    /**
     * The page URL; handleIntent also parses the appId and packageName query parameters from it.
     */
    public static final String EXTRA_LOAD_URL = "WEB_VIEW_LOAD_URL";
    
    protected WebView webView;
    
    private ProgressBar progressBar;
    
    /**
     * Pending callback from onShowFileChooser, held until onActivityResult delivers the picked
     * URIs and then cleared so it is answered only once.
     */
    public ValueCallback<Uri[]> filePathCallback;
    
    /**
     * Initial page URL; refreshOnAndroid reloads this one, not whatever page is currently shown.
     */
    protected String url;
    
    /**
     * Set from the initial URL and overwritten by every loadAppInfo call; update uses it to decide
     * which download events belong to this page.
     */
    private String appId;
    
    /**
     * Second filter key in update; replaced by the package name from each successful app info
     * response.
     */
    private String packageName;
    
    private String description;
    
    private WebSettings webSettings;
    
    private String thumbUrl;
    
    /**
     * Appended to the WebView's default user agent in configureWebView.
     */
    private String userAgentSuffix;
    
    private Map<String, String> extraMap = new HashMap<String, String>();
    
    /**
     * Page descriptions keyed by the WebView URL current when addDescription's runnable runs;
     * filled only by the bridge.
     */
    private Map<String, String> descriptions = new HashMap<String, String>();
    
    /**
     * The single cached app info; loadAppInfo reuses it when its appid matches the requested id,
     * and the bridge runnables read it after loading.
     */
    private AppInfo appInfo;
    
    /**
     * The observable is given this weak reference rather than the activity itself; it is
     * registered in initView and removed in onDestroy.
     */
    private WeakReference<Observer> observerRef = new WeakReference<>(this);
    
    //是否正在加载appinfo标识位
    private AtomicBoolean loading = new AtomicBoolean(false);
    
    /**
     * 启动自定义浏览器
     * @param context 任意的一个上下文
     * @param url  链接地址
     * @param title 链接标题
     * @return  定义浏览器的意图
     */
    public static Intent newIntent(Context context, String url, String title)
    {
        // Extras go into a nested Bundle under BUNDLE_EXTRA_NAME instead of directly on the
        // intent, which is exactly where handleIntent looks for them.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEB_VIEW_TITLE, title);
        bundle.putString(EXTRA_LOAD_URL, url);
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(BUNDLE_EXTRA_NAME, bundle);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //锁屏时也显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
    
    /**
     * 页面布局
     */
    @Override
    protected int getLayoutId()
    {
        return com.jalvorix.download.R.layout.d_browser;
    }
    
    @Override
    protected void initView()
    {
        // These IDs come from the d_browser layout returned by getLayoutId, so they must exist in
        // that layout or the casts below receive null.
        webView = (WebView) findViewById(com.jalvorix.download.R.id.webview);
        contentLayout2 = (LinearLayout) findViewById(R.id.ll_parent);
        
        progressBar = (ProgressBar) findViewById(com.jalvorix.download.R.id.progressBar);
        titleView = (TextView) findViewById(com.jalvorix.download.R.id.main_header_content_tv);
        // Placeholder until handleIntent or the page callbacks supply a real title.
        titleView.setText(LOADING_TEXT);
        
        // 添加观察者
        DownloadObservable.getInstance().addObserver(observerRef);
        
        // 配置webview内置浏览器
        configureWebView();
    }
    
    @Override
    public void handleIntent(Intent intent)
    {
        super.handleIntent(intent);
        
        // 从intent中获取传递的信息
        if (intent != null)
        {
            // With a null intent or no nested bundle nothing is read and nothing is loaded, so the
            // WebView stays blank.
            Bundle args = intent.getBundleExtra(BUNDLE_EXTRA_NAME);
            if (args != null)
            {
                // A missing title becomes "", and the check below turns both "" and null into
                // LOADING_TEXT, so setTitleText gets non-empty text here.
                title =
                    (String) (args.getString("WEB_VIEW_TITLE") == null ? "" : args
                        .getString("WEB_VIEW_TITLE"));
                
                description = args.getString(EXTRA_DESCRIPTION);
                
                thumbUrl = args.getString(EXTRA_THUMB_URL);
                
                if(title == null || title.isEmpty()){
                    title = LOADING_TEXT;
                }
                
                // 设置标题文案
                setTitleText(title);
                
                //加载页面
                url = args.getString(EXTRA_LOAD_URL);
                
                //从url中获取到appId
                appId = UrlUtils.getQueryParameter(url, "appId");
                
                // 获取包名
                packageName = UrlUtils.getQueryParameter(url, "packageName");
                
                //如果appid不为空  提前获取appinfo
                if (!TextUtils.isEmpty(appId))
                {
                    // Prefetch with a null callback: loadAppInfo then only fills appInfo and
                    // packageName, and its loading flag stops repeated prefetches from issuing
                    // duplicate requests.
                    loadAppInfo(appId, null);
                }
                
                //统计代码
                trackPage(url);
                
                // 加载url
                if (NetworkUtil.isNetworkAvailable())
                {
                    // Connectivity is checked once, when the intent is handled; a page loaded
                    // offline is not reloaded when the network returns.
                    webView.loadUrl(url);
                }
                else
                {
                    webView.loadUrl(" file:///android_asset/error.html ");
                }
            }
        }
    }
    
    @SuppressWarnings("deprecation")
    protected void configureWebView()
    {
        webSettings = webView.getSettings();
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        }
        else
        {
            webSettings.setLoadsImagesAutomatically(false); // 防止部分系统不支持自动加载图片，导致图片不显示
        }
        
        webSettings.setUseWideViewPort(true); // 适配webview与视图宽度
        webSettings.setJavaScriptEnabled(true); // 当前，js交互接口访问的基本要求
        webSettings.setLoadsImagesAutomatically(true);
        // This mode is replaced by the network check below: LOAD_NO_CACHE when online,
        // LOAD_CACHE_ELSE_NETWORK when offline so earlier cached content can still be shown.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，能够保证数据的实时性
        webSettings.setAppCacheEnabled(true); // 允许appChache缓存
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        
        // 缓存相关策略
        if (NetworkUtil.isNetworkAvailable())
        {
            // 监测到网络正常连接状态，则设置为LOAD_NO_CACHE
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        else
        {
            // 未连接网络，则设置为LOAD_CACHE_ELSE_NETWORK
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The app cache is kept in a "webview" folder under the app's external cache directory.
        webSettings.setAppCachePath(new File(getApplicationContext().getExternalCacheDir(), "webview").getPath());
        webSettings.setAppCacheMaxSize(3 * 1024);
        
        webSettings.setSupportZoom(true); // 支持缩放
        
        // 允许https页面加载http图片等资源，不加载http脚本
        if (Build.VERSION.SDK_INT >= 21)
        {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        
        // 开发者模式开启
        if (Logger.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Remote debugging of page content is enabled only when Logger.DEBUG is set and the
            // device runs API 19 or later.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        
        String ua = webSettings.getUserAgentString();
        
        userAgentSuffix = PackageUtils.getUserAgentSuffix(getApplication());
        
        // The suffix is joined to the system string with no separator added here, so any space
        // must already be part of the suffix.
        webSettings.setUserAgentString(ua + userAgentSuffix);
        
        Logger.log("HoubinWebVieTag", "UA==" + ua + "::nowUa==" + webSettings.getUserAgentString());
        
        webView.setHorizontalScrollBarEnabled(false); // 设置滚动轴是否显示
        webView.setVerticalScrollBarEnabled(true);
        
        // 设置浏览器
        webView.setWebChromeClient(new ChromeClient());
        
        // 设置页面
        webView.setWebViewClient(new PageClient());
        
        // 设置javascript交互
        webView.addJavascriptInterface(new JsBridge(), "Callback");
        
        // 移除系统注入的searchBoxJavaBridge_接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    
    // 按下返回键，退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView's own history; only when it cannot go back does the key
        // fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }
    
    private void openFileChooser(ValueCallback<Uri[]> filePathCallback)
    {
        // The callback is stored before the chooser starts because the result comes back later in
        // onActivityResult.
        this.filePathCallback = filePathCallback;
        
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "ImageChooser");
        startActivityForResult(chooser, REQUEST_CODE_CHOOSER);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_CHOOSER with a pending callback are handled; parseResult
        // yields null on cancel, and passing that null still completes the WebView's request so a
        // later chooser can open.
        if (requestCode == REQUEST_CODE_CHOOSER && filePathCallback != null)
        {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
        
    }
    
    /**
     * 提供给网页调用的接口
     */
    public class JsBridge
    {
        //给js的获取当前appid的对应下载状态的接口
        @JavascriptInterface
        public int getAppDownloadStateOnAndroid(String appId, String packageName)
        {
            
            // Uses the same state codes as notifyDownloadState: 0 is the default meaning "show
            // download", 4 means installed; otherwise the download task's own state is returned.
            int state = 0;
            
            // An installed app reports 4 whatever download task may still exist for it.
            if (AppInstallUtils.isAppInstalled(getApplicationContext(), packageName))
            {
                //已安装状态
                state = 4;
            }
            else
            {
                //依据下载链接的特征，获取对应下载的app状态
                AppDownloader downloadHandler = AppDownloader.getInstance();
                
                DownloadTask tag =
                    downloadHandler.getTask(AppDownloader.getTaskKey(appId));
                
                // With no task for this key the state stays 0.
                if (tag != null)
                {
                    state = tag.getState();
                }
            }
            
            return state;
        }
        
        //给js的获取下载进度接口
        @JavascriptInterface
        public int getAppDownloadProgressOnAndroid(String appId)
        {
            
            return AppInstallUtils.getDownloadProgress(appId);
        }
        
        /**
         * The new page starts with the current state and progress in its query; for example appId
         * 42 with state 1 and progress 30 gives "...?appId=42&appState=1&progress=30".
         */
        @JavascriptInterface
        public void loadOnAndroid(String appId, String packageName)
        {
            
            String[] preHtmlLoad =
                AppInstallUtils.getStateAndProgress(getApplicationContext(), appId, packageName);
            
            final String targetUrl =
                H5Config.getAppPageUrl() + "?appId=" + appId + "&appState="
                    + preHtmlLoad[0] + "&progress=" + preHtmlLoad[1];
            
            // JavaScript interface methods run on a WebView background thread, so the WebView call
            // is posted to the UI thread.
            runOnUiThread(new Runnable()
            {
                
                @Override
                public void run()
                {
                    webView.loadUrl(targetUrl);
                }
            });
            
        }
        
        /**
         * Same as the two-argument form, but the caller supplies the base URL instead of
         * H5Config's app page URL.
         */
        @JavascriptInterface
        public void loadOnAndroid(String url, String appId, String packageName)
        {
            
            String[] preHtmlLoad =
                AppInstallUtils.getStateAndProgress(getApplicationContext(), appId, packageName);
            
            final String targetUrl =
                url + "?appId=" + appId + "&appState=" + preHtmlLoad[0]
                    + "&progress=" + preHtmlLoad[1];
            
            runOnUiThread(new Runnable()
            {
                
                @Override
                public void run()
                {
                    webView.loadUrl(targetUrl);
                }
            });
            
        }
        
        @JavascriptInterface
        public void refreshOnAndroid()
        {
            
            runOnUiThread(new Runnable()
            {
                
                @Override
                public void run()
                {
                    // Reloads the initial URL from the intent, not the page currently shown.
                    webView.loadUrl(url);
                }
            });
            
        }
        
        /**
         * WebView 点击暂停时调用到
         * @param appId
         */
        @JavascriptInterface
        public void pauseOnAndroid(String appId)
        {
            // loadAppInfo first makes appInfo match this appId, then the pause key is derived from
            // that app's download URL.
            loadAppInfo(appId, new Runnable()
            {
                @Override
                public void run()
                {
                    AppDownloader downloadHandler = AppDownloader.getInstance();
                    
                    downloadHandler.pause(AppDownloader.getTaskKey(appInfo
                        .getUrl()));
                }
            });
        }
        
        /**
         * WebView 点击下载按钮时调用到
         * @param appId
         * @return
         */
        @JavascriptInterface
        public boolean downloadOnAndroid(String appId)
        {
            // The download starts only after app info is available, possibly later when the
            // request completes, so the true returned here only means the request was accepted.
            loadAppInfo(appId, new Runnable()
            {
                @Override
                public void run()
                {
                    AppDownloader downloadHandler =
                        AppDownloader.getInstance();
                    
                    downloadHandler.start(appInfo.getUrl(),
                        appInfo.getAppid(), appInfo.getPackagename(),
                        appInfo);
                }
            });
            
            return true;
        }
        
        /**
         * WebView 点击安装按钮时调用到
         * @param appId
         */
        @JavascriptInterface
        public void installOnAndroid(final String appId)
        {
            
            // Install uses the download URL, appid and package name from the loaded app info, not
            // the page's arguments.
            loadAppInfo(appId, new Runnable()
            {
                @Override
                public void run()
                {
                    AppInstallUtils.install(getApplicationContext(),
                        appInfo.getUrl(), appInfo.getAppid(),
                        appInfo.getPackagename());
                }
            });
        }
        
        @JavascriptInterface
        public void openOnAndroid(String appId)
        {
            // Launches by the package name from the loaded app info once it matches appId.
            loadAppInfo(appId, new Runnable()
            {
                @Override
                public void run()
                {
                    AppInstallUtils.openApp(getApplicationContext(), appInfo.getPackagename());
                }
            });
        }
        
        @JavascriptInterface
        public void alertOnAndroid(final String message)
        {
            
            runOnUiThread(new Runnable()
            {
                
                @Override
                public void run()
                {
                    Misc.alert(getApplicationContext(), message);
                }
            });
            
        }
        
        @JavascriptInterface
        public String getDeviceIdOnAndroid()
        {
            // Returned synchronously to the page's script, as are the user id, token and version
            // values below.
            return DeviceInfoUtil.getDeviceId(getApplicationContext());
        }
        
        @JavascriptInterface
        public void goback()
        {
            
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Finishes the activity directly, whatever back history the WebView has.
                    finish();
                    Logger.log("HoubinWebVieTag", "FINISHI");
                }
            });
        }
        
        @JavascriptInterface
        public String getUserIdOnAndroid()
        {
            return UserSecretInfoUtil.getUserId();
        }
        
        @JavascriptInterface
        public String getTokenOnAndroid()
        {
            // Returns the token of the stored access token to the page.
            return UserSecretInfoUtil.readAccessToken().getToken();
        }
        
        @JavascriptInterface
        public void clearWebViewHistoryOnAndroid()
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // After this the WebView cannot go back, so the back key falls through to the
                    // activity.
                    webView.clearHistory();
                }
            });
        }
        
        @JavascriptInterface
        public String getVersionNameOnAndroid()
        {
            return PackageUtils.getVersionName(getApplicationContext());
        }
        
        @JavascriptInterface
        public int getVersionCodeOnAndroid()
        {
            return PackageUtils.getVersionCode(getApplicationContext());
        }
        
        @JavascriptInterface
        public String getAppNameOnAndroid()
        {
            // The app's label as declared in its manifest, resolved through the package manager.
            return getApplicationInfo().loadLabel(getPackageManager()).toString();
        }
        
        /**
         * 使用系统默认浏览器跳转
         * 
         * @param url
         */
        @JavascriptInterface
        public void skipOtherBrowserOnAndroid(final String url)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Misc.startSystemBrowser(getApplicationContext(), url);
                    Logger.d("skipOtherBrowserOnAndroid");
                }
            });
        }
        
        @JavascriptInterface
        public void addDescription(final String description)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Empty or null descriptions are ignored; the key is the WebView URL at the
                    // moment this runnable runs on the UI thread.
                    if(description != null && !description.isEmpty())
                        descriptions.put(webView.getUrl(), description);
                }
            });
        }
        
        /**
         * 调用同包名下的Activity组件
         * 
         * @param className
         */
        @JavascriptInterface
        public void startActivityOnAndroid(final String className)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run() 
                {
                    try 
                    {
                        Logger.log("HoubinWebVieTag", "startActivtyOnAnroid===" + className);
                        // The class is looked up by name with Class.forName; an unknown class or
                        // an activity that cannot be started is caught and printed, so the page
                        // gets no error back.
                        Intent intent = new Intent(getApplicationContext(), Class.forName(className));  
                        startActivity(intent);
                    } 
                    catch (Exception e) 
                    {
                       e.printStackTrace();
                    } 
                }
            });
            
        }
        
        /**
         * 调用指定包名下的组件
         * 
         * @param className
         * @param packageName
         */
        @JavascriptInterface
        public void startActivityOnAndroid(final String className, final String packageName)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Logger.log("HoubinWebVieTag", "startActivityOnAndroid==className==" + className + "::packageName==" + packageName);
                    
                    Intent intent = new Intent();  
                    // An explicit component in another package; only a missing activity or a
                    // permission refusal is caught.
                    ComponentName cn = new ComponentName(packageName, className);  
                    intent.setComponent(cn);  
                    try
                    {
                        startActivity(intent);
                    }
                    catch (android.content.ActivityNotFoundException | SecurityException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            
        }
        
        @JavascriptInterface
        public void copyToClipboardOnAndroid(final String text)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Logger.log("HoubinWebVieTag", "copyToClipboardOnAndroid");
                        // Uses android.content.ClipboardManager.setText, which stores the value as
                        // plain text; any exception is caught and printed.
                        ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(text);
                        Misc.alert(getApplicationContext(), "复制成功");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            
        }
    }
    
    class PageClient extends WebViewClient
    {
        private PageClient()
        {
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Logger.log("HoubinWebVieTag", "shouldOverrideUrlLoading==" + url);
            // Every navigation is loaded in this same WebView and true marks it handled, so links
            // stay inside the page; the bar is reset to 0 and shown again because
            // onProgressChanged hides it near the end.
            view.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            return true;
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // Makes the WebView visible again, undoing the GONE set by onReceivedError after an
            // earlier failure.
            webView.setVisibility(View.VISIBLE);
        }
        
        // 加载页面出错后的处理
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failed page is hidden and the error description is shown to the user.
            webView.setVisibility(View.GONE);
            Misc.alert(getApplicationContext(), description);
        }
        
        // 证书校验失败时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            handler.cancel();
        }
        
        // 页面加载完成时触发
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            
            //重新设置对图片的处理器
            if (!webView.getSettings().getLoadsImagesAutomatically())
            {
                // 自动请求获取图片的设置
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            
            // A title cached by onReceivedTitle for this URL wins over view.getTitle(); for
            // example, after URL A received "X", returning to A shows "X" again.
            String pageTitle = pageTitles.get(url);
            if(pageTitle != null && !pageTitle.isEmpty())
            {
                //如果存在直接使用
                setTitleText(pageTitle);
            }
            else 
            {
                //使用页面自带的
                setTitleText(view.getTitle());
            }
        }
    }
    
    class ChromeClient extends WebChromeClient
    {
        private ChromeClient()
        {
        }
        
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            progressBar.setProgress(newProgress);
            // The bar is hidden from 97 on, not at 100; progress 96 keeps it visible, 97 hides it.
            if (newProgress >= 97)
            {
                progressBar.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            
            // Only non-empty titles are shown and cached, keyed by the WebView's current URL so
            // onPageFinished can restore them.
            if(title != null && !title.isEmpty())
            {
                setTitleText(title);
                pageTitles.put(webView.getUrl(), title);
            }

        }
        
        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams)
        {
            // Returning true tells the WebView the callback will be answered, which
            // onActivityResult does.
            openFileChooser(filePathCallback);
            return true;
        }
    }
    
    /**
     * 通知网页下载状态
     * 
     * @param state 下载状态
     * @param progress 下载的进度
     * @param appId 下载的app的appid
     */
    public void notifyDownloadState(final int state, final int progress,
        final String appId)
    {
        // Posted to the UI thread because update and the app info callbacks can call this from
        // other threads.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                
                // State mapping: 4 shows the open button, 5 shows the error, 0 shows the download
                // button, 1 reports progress, and 3 reports 100; any other value, such as 2, sends
                // nothing to the page but is still logged. For example, state 1 with progress 45
                // and appId "7" runs progressingOnWebview('45','7').
                switch (state)
                {
                    case 4:
                        
                        // 可打开
                        webView.loadUrl("javascript:showOpenOnWebview('" + appId
                            + "')");
                        break;
                    case 5:
                    
                        // 下载失败
                        webView.loadUrl("javascript:showErrorOnWebview()");
                        break;
                    
                    case 0:
                        
                        // 显示下载按钮
                        webView.loadUrl("javascript:showDownloadOnWebview()");
                        
                        break;
                    case 1:
                        
                        // 下载中
                        webView.loadUrl("javascript:progressingOnWebview('"
                            + progress + "','" + appId + "')");
                        break;
                    
                    case 3:
                        
                        //下载完成  代表进度走满
                        webView.loadUrl("javascript:progressingOnWebview('"
                            + 100 + "','" + appId + "')");
                        break;
                        
                }
                
                Logger.log("HoubinWebVieTag", "state==" + state + "::progerss=="
                    + progress + ":appId==" + appId);
            }
        });
    }
    
    @Override
    public void onDestroy()
    {
        
        try
        {
            //删除观察者
            DownloadObservable.getInstance().deleteObserver(
                observerRef);
            
            // 移除
            contentLayout2.removeView(webView);
            // The observer is removed and the WebView detached before destroy; any Throwable is
            // caught so super.onDestroy always runs.
            webView.removeAllViews();
            webView.destroy();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        
        super.onDestroy();
    }
    
    @Override
    public void update(Observable observable, Object data)
    {
        // Only DownloadTask payloads are handled; other notifications are ignored.
        if (data instanceof DownloadTask)
        {
            DownloadTask tag = (DownloadTask) data;
            
            // An event matches when its data equals this page's appId or its package name equals
            // packageName; either field may still be null.
            if ((appId != null && appId.equals(tag.getData()))
                || (packageName != null && packageName
                    .equals(tag
                        .getPackageName())))
            {
                // Progress is scaled by 100 and truncated by the int cast, so 0.456 becomes 45.
                notifyDownloadState(tag.getState(), (int) (tag.getProgress() * 100f), tag.getData());
                
                // 下载完成自动安装
                if (tag
                    .getState() == 3)
                {
                    // 自动安装
                    AppInstallUtils.install(getApplicationContext(),
                        tag.getUrl(), appId,
                        tag.getPackageName());
                }
            }
        }
    }
    
    /**
     * 页面浏览
     * 
     * @param webUrl
     */
    public void trackPage(String webUrl)
    {
        // Sends one "webUrl" property with the page view event.
        LinkedHashMap<String, Object> props = new LinkedHashMap<String, Object>();
        props.put("webUrl", webUrl);
        
        StatisticsUtils.onEvent(" WebView", props);
    }
    
    public void loadAppInfo(final String appId, final Runnable onLoaded)
    {
        // appId is overwritten before any check, so update then filters by the id most recently
        // asked for.
        this.appId = appId;
        
        // 避免多次获取appinfo
        if (onLoaded != null || loading.compareAndSet(false, true))
        {
            // Runs when a callback is given (user actions always pass) or when the compareAndSet
            // flips loading from false to true; a prefetch during a running load does nothing. The
            // request is skipped when the cached appInfo already has this id, compared as strings.
            if (appInfo == null || !String.valueOf(appInfo.getAppid()).equals(appId))
            {
                // Also marks loading when a callback bypassed the compareAndSet.
                loading.set(true);
                
                // 请求远程接口 获取相关信息
                AppApi.getAppInfo(
                    null,
                    UserSecretInfoUtil.readAccessToken().getToken(),
                    appId,
                    new RequestCallback<AppInfoResponse>(getApplicationContext(), AppInfoResponse.class)
                {
                    @Override
                    public void onSuccess(boolean fromCache,
                        AppInfoResponse response)
                    {
                        super.onSuccess(fromCache, response);
                        
                        // 记录
                        packageName =
                            response.getAppinfo()
                                .getPackagename();
                        
                        // appInfo is replaced before onLoaded runs, so the runnable reads the app
                        // just fetched.
                        appInfo = response.getAppinfo();
                        
                        if (onLoaded != null)
                        {
                            onLoaded.run();
                        }
                        
                        // Cleared only after onLoaded has run, so another prefetch cannot start in
                        // between.
                        loading.set(false);
                        
                    }
                    
                    @Override
                    public void onFailure(ApiError error)
                    {
                        super.onFailure(error);
                        
                        // On failure the page is told to show the download error, state 5, with
                        // progress 0.
                        notifyDownloadState(5, 0, appId);
                        
                        loading.set(false);
                    }
                });
            }
            else
            {
                // Cached info already matches: the callback runs at once; for a prefetch, the flag
                // set by compareAndSet is released instead.
                if (onLoaded != null)
                {
                    onLoaded.run();
                }
                else
                {
                    loading.set(false);
                }
            }
        }
    }
}
