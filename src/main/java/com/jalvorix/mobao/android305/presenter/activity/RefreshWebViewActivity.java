/*
 * Shows a web page in a WebView and connects it to native features of the app. handleIntent takes
 * the page address from an intent bundle or from plain extras and adds userId and appId
 * parameters. initData then loads that address with a custom user agent. The page calls into
 * native code through two JavaScript interfaces, and most of their methods hand a helper task to
 * the UI thread. Results flow back into the page as javascript: urls, driven by download listener
 * callbacks, Observer updates and two broadcast receivers. initView registers those listeners and
 * receivers, and onDestroy removes them before it destroys the WebView.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.DownloadDatabase;
import cn.ab.xz.util.AppStoreClient;
import cn.ab.xz.util.ShoppingCartDao;
import cn.ab.xz.util.AlertOrderFetcher;
import cn.ab.xz.util.ScoreLoader;
import cn.ab.xz.util.DataCache;
import cn.ab.xz.util.DownloadManager;
import cn.ab.xz.util.OperationLogUtils;
import cn.ab.xz.util.OrderRepository;
import cn.ab.xz.util.PrepayHelper;
import cn.ab.xz.util.WebViewExitConfirmListener;
import cn.ab.xz.util.WebViewExitCancelListener;
import cn.ab.xz.util.DownloadStateRunnable;
import cn.ab.xz.util.DownloadProgressRunnable;
import cn.ab.xz.util.ShoppingCartCountRunnable;
import cn.ab.xz.util.UserTokenUploadCallback;
import cn.ab.xz.util.WebViewReloadCallback;
import cn.ab.xz.util.PayCallbackBridge;
import cn.ab.xz.util.AppInfoCallback;
import cn.ab.xz.util.AlertRunnable;
import cn.ab.xz.util.ShareRunnable;
import cn.ab.xz.util.ShareImageRunnable;
import cn.ab.xz.util.PlatformJudgeTask;
import cn.ab.xz.util.ShareImageTask;
import cn.ab.xz.util.ShareBitmapFileTask;
import cn.ab.xz.util.ShareTextTask;
import cn.ab.xz.util.ShareInsertedImageTask;
import cn.ab.xz.util.ShareUriTask;
import cn.ab.xz.util.PayCallbackImpl;
import cn.ab.xz.util.ShareUriCopyTask;
import cn.ab.xz.util.ShareDialogPrepareTask;
import cn.ab.xz.util.ShowShareDialogTask;
import cn.ab.xz.util.ShowShareDialogCopyTask;
import cn.ab.xz.util.SetRefreshEnabledTask;
import cn.ab.xz.util.FinishActivityTask;
import cn.ab.xz.util.OrderStatusBroadcastTask;
import cn.ab.xz.util.PlainOrderStatusBroadcastTask;
import cn.ab.xz.util.ShopCarJsCallTask;
import cn.ab.xz.util.AddToShoppingCartTask;
import cn.ab.xz.util.WechatVersionUnsupportedTask;
import cn.ab.xz.util.SendBroadcastTask;
import cn.ab.xz.util.PasswordConfirmListener;
import cn.ab.xz.util.DialogCancelListener2;
import cn.ab.xz.util.ClearHistoryTask;
import cn.ab.xz.util.SkipToMakeMoneyTask;
import cn.ab.xz.util.CacheContentTask;
import cn.ab.xz.util.ShowBirthdayPickerTask;
import cn.ab.xz.util.AlertPagerTask;
import cn.ab.xz.util.FinishActivitiesTask;
import cn.ab.xz.util.ReloadWebViewTask;
import cn.ab.xz.util.InstallWechatPromptTask;
import cn.ab.xz.util.InterstitialAdTask;
import cn.ab.xz.util.WebViewCallbackHolder;
import cn.ab.xz.util.ShowDialogTask;
import cn.ab.xz.util.HalfInterstitialAdTask;
import cn.ab.xz.util.HalfAndFullInterstitialAdTask;
import cn.ab.xz.util.StartSplashAdTask;
import cn.ab.xz.util.StartSplashTask;
import cn.ab.xz.util.StartBaiduSplashAdTask;
import cn.ab.xz.util.StartActivityByClass;
import cn.ab.xz.util.StartWebActivityWithBundle;
import cn.ab.xz.util.LoadUrlTask;
import cn.ab.xz.util.StartActivityByComponent;
import cn.ab.xz.util.ShowProgressTask;
import cn.ab.xz.util.CopyToClipboardTask;
import cn.ab.xz.util.TaggedWeChatPayBuyDiamondTask;
import cn.ab.xz.util.TaggedAliPayBuyDiamondTask;
import cn.ab.xz.util.TaggedLianLianPayBuyDiamondTask;
import cn.ab.xz.util.WeChatPayBuyDiamondTask;
import cn.ab.xz.util.AliPayBuyDiamondTask;
import cn.ab.xz.util.LianLianPayBuyDiamondTask;
import cn.ab.xz.util.WxPayTransactionTask;
import cn.ab.xz.util.ReloadPageTask;
import cn.ab.xz.util.PayTransactionTask;
import cn.ab.xz.util.ExecuteBizActionTask;
import cn.ab.xz.util.CueActionTask;
import cn.ab.xz.util.BizQueryTask;
import cn.ab.xz.util.CueQueryTask;
import cn.ab.xz.util.LoginThenActionTask;
import cn.ab.xz.util.AddDownloadCallback;
import cn.ab.xz.util.AllowDownloadCallback;
import cn.ab.xz.util.UpdateDownloadCallback;
import cn.ab.xz.util.FeedbackSubmittedTask;
import cn.ab.xz.util.ShowMessageTask;
import cn.ab.xz.util.CacheBitmapTask;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.TimePickerDialogFragment;
import cn.ab.xz.util.ShareManager;
import cn.ab.xz.util.ShareImageHelper;
import cn.ab.xz.util.AppHelper;
import cn.ab.xz.util.CacheKeys;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.WxPayUtil;
import cn.ab.xz.util.ShareDialog;
import cn.ab.xz.util.ShareDialog2;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.BannerAd;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.UrlUtil;
import cn.ab.xz.util.JsonUtil;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.TaskExecutor;
import cn.ab.xz.util.ShareReportTask;

import com.jalvorix.download.entities.DownloadTaskInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.entity.dogsdk.DogEvent;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartInfoToWeb;
import com.jalvorix.mobao.android305.entity.newmall.shopping.ShoppingCartItemToWeb;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;
import com.jalvorix.mobao.android305.receiver.ApkInstallReceiver;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * As a DownloadListener2, this class hears download state and progress events. As an Observer, it
 * hears DataCache and ApkInstallReceiver notices. Both paths end in a javascript: call on webView,
 * directly or through updateDownloadState.
 */
public class RefreshWebViewActivity extends BaseActivity implements DownloadManager.DownloadListener2, Observer {
    /**
     * handleIntent reads these keys from the Bundle stored under WEBVIEW_BUNDLE_NAME. The static
     * starter methods below write only the load url, title and thumb keys, so the other keys come
     * back null unless another caller puts them in.
     */
    public static final String WEB_VIEW_BUNDLE_JS_BACK = "WEB_VIEW_BUNDLE_JS_BACK";
    public static final String WEB_VIEW_BUNDLE_TITLE = "WEB_VIEW_TITLE";
    public static final String WEB_VIEW_BUNDLE_LOAD_URL = "WEB_VIEW_LOAD_URL";
    public static final String WEB_VIEW_BUNDLE_DESCRIPTION = "WEB_VIEW_BUNDLE_DESCRIPTION";
    public static final String WEB_VIEW_BUNDLE_THUMB_URL = "WEB_VIEW_BUNDLE_THUMB_URL";
    public static final String WEB_VIEW_BUNDLE_SHOPPING_CART_DATA = "WEB_VIEW_BUNDLE_SHOPPING_CART_DATA";
    /**
     * WebActionReceiver handles these actions. The login action carries an int action id. The pay
     * action carries a transaction string and a success flag.
     */
    public static final String WEB_BROADCAST_INTENT_ACTION_LOGIN = "web_broadcast_intent_action_login";
    public static final String WEB_BROADCAST_INTENT_EXTRA_ACTION_ID = "web_broadcast_intent_extra_action_id";
    public static final String WEB_BROADCAST_INTENT_ACTION_PAY = "WEB_BROADCAST_INTENT_ACTION_PAY";
    public static final String WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS = "WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS";
    public static final String WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION = "WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION";
    public static final String WEB_BROADCAST_INTENT_ACTION_SHOPPING_CART_COUNT = "WEB_BROADCAST_INTENT_ACTION_SHOPPING_CART_COUNT";
    /**
     * PaySuccessReceiver reads this boolean extra from broadcasts sent with the
     * PAY_SUCCESS_BROADCAST_RECEIVER_INTNT_ACTION action, and treats a missing value as false.
     */
    public static final String PAY_STATE_EXTRA = "PAY_STATE_EXTRA";
    public static final String WEB_VIEW_ACTION_START = "com.jalvorix.mobao.android305.action.ACTION_WEB_VIEW_START";
    public static final String PAY_SUCCESS_BROADCAST_RECEIVER_INTNT_ACTION = "PAY_SUCCESS_BROADCAST_RECEIVER_INTNT_ACTION";
    public static final String WEBVIEW_BUNDLE_NAME = "WebviewBundelName";
    public static final String SPECTACULAR_DESCRIPTION = "SPECTACULAR_DESCRIPTION";
    /**
     * Request codes that onActivityResult checks. openImageChooser starts its chooser with
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * Holds the page address after handleIntent has added the userId and appId parameters.
     * initData and onNewIntent load it, and the header share dialog reuses it.
     */
    public String url;
    public WebView webView;
    /**
     * Holds the pending callback from onShowFileChooser. onActivityResult answers it once and then
     * sets it to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    private PaySuccessReceiver paySuccessReceiver;
    private WebActionReceiver webActionReceiver;
    /**
     * This field is static, so every instance of the activity shares it. When handleIntent runs in
     * any instance, it changes what getPageTitle and the share getters return in all of them.
     */
    private static String title;
    private String shareDescription;
    private String thumbUrl;
    private String spectacularDescription;
    private String shoppingCartData;
    private WebSettings webSettings;
    /**
     * Holds the DownloadManager singleton. This activity adds itself as a listener in initView and
     * removes itself in onDestroy.
     */
    private DownloadManager shareManager;
    private String appId;
    /**
     * These hold the last state, progress and appId that reached updateDownloadState.
     */
    private int mState;
    private int mProgress;
    /**
     * The page sets this through setOrderIdOnAndroid. update() reports share status only while it
     * is non-empty.
     */
    private String orderId;
    /**
     * The page sets these three fields through showExitHintDialog. onKeyDown checks showExitHint,
     * and showExitPromptDialog uses the title and message when it first builds the dialog.
     */
    private boolean showExitHint;
    private String exitHintMessage;
    private String exitHintTitle;
    /**
     * Each dialog is created on first use and reused afterwards. Some of them are reached from
     * outside this class through the static accessors below.
     */
    private CommonPromptDialogFragment exitPromptDialog;
    private CommonPromptDialogFragment inputPasswordDialog;
    private TimePickerDialogFragment timePickerDialog;
    private ShareDialog2 customContentShareDialog;
    private ShareDialog2 defaultContentShareDialog;
    /**
     * One-shot flag set by onNewIntent. onPageFinished clears the WebView history once and then
     * resets the flag, so the Back key cannot return to pages of the earlier intent.
     */
    private boolean clearHistoryOnLoad;
    /**
     * handleIntent uses this as the header title when the bundle has no title, or an empty one.
     */
    private static String LOADING_TEXT = "正在载入...";
    public static final String ACTIVITY_POSITION = "ActivityPosition";
    public static final String SHOW_HEADER = "ShowHeader";
    /**
     * Read from ACTIVITY_POSITION in the bundle, and 0 when the key is missing.
     */
    private int position;
    private ProgressBar progressBar;

    /**
     * Computed once per instance from the app's version name. initData appends it to the WebView
     * user agent, and appendAppIdParam sends the same text as the appId query value.
     */
    private String userAgentSuffix = ":mobao_android/" + Misc.getVersionName(BaseApplication.getContext());
    private ShareDialog shareDialog;
    private LinearLayout rootLayout;
    /**
     * A weak reference to this activity. The same reference object goes to addObserver in initView
     * and to deleteObserver in onDestroy.
     */
    private WeakReference<Observer> observerRef = new WeakReference<>(this);
    /**
     * onReceivedTitle fills this map with title by page url, and onPageFinished reads it to choose
     * the header title.
     */
    private Map<String, String> titleByUrl = new HashMap<>();
    /**
     * Bitmap cache that starts empty. Code outside this class reaches it through getBitmapCache.
     */
    private Map<String, Bitmap> bitmapCache = new HashMap<>();

    @Override
    public void onClick(View v) {
        // super handles the shared header clicks first. The switch then adds this screen's share
        // button and three purchase buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_header_share:
                // The dialog is built only on the first click, with the url, title, description
                // and thumb as they are at that moment. Later page loads do not change what it
                // shares.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, "ShareContent", url, getPageTitle(), getShareDescription(), getShareThumb(), null, getShareSubtitle());
                }
                shareDialog.show();
                break;
            case R.id.share_button_13:
                // Each button calls a JsBridge purchase method with a fixed pack id and a count of
                // 1. Because this click already runs on the UI thread, the task that method passes
                // to runOnUiThread runs at once.
                new JsBridge().aliPayBuyDiamondOnAndroid("COINPACK201604280001", 1);
                break;
            case R.id.share_button_14:
                new JsBridge().wxPayBuyDiamondOnAndroid("COINPACK201604280001", 1);
                break;
            case R.id.share_button_15:
                new JsBridge().lianlianPayBuyDiamondOnAndroid("COINPACK201604280001", 1);
                break;
        }
    }

    public String getPageTitle() {
        return title;
    }

    /**
     * Only null falls back to the title. An empty description is returned as it is, unlike
     * getShareSubtitle, which treats empty the same as null.
     */
    public String getShareDescription() {
        return (shareDescription != null) ? shareDescription : title;
    }

    /**
     * For example, with spectacularDescription "" and title "Shop", this returns "Shop".
     */
    public String getShareSubtitle() {
        return (spectacularDescription != null && !spectacularDescription.isEmpty()) ? spectacularDescription : title;
    }

    public String getShareThumb() {
        // When no thumb url came with the intent, this falls back to the titleMap entry for the
        // page now showing in webView. It returns null if there is no such entry.
        return (thumbUrl != null) ? thumbUrl : titleMap.get(webView.getUrl());
    }

    /**
     * These maps start empty for each instance. In this class, titleMap is read through
     * getShareThumb and getTitleMap, and thumbMap only through getThumbMap.
     */
    private Map<String, String> titleMap = new HashMap<>();
    private Map<String, String> thumbMap = new HashMap<>();

    /**
     * The static accessors from here on expose private fields and methods to code outside this
     * class. Each one returns or sets exactly the field its body names, whatever its own name
     * says.
     */
    public static DownloadManager getShareManager(RefreshWebViewActivity activity) {
        return activity.shareManager;
    }

    public static TimePickerDialogFragment getLoadingDialog(RefreshWebViewActivity activity) {
        // Returns the time picker dialog field.
        return activity.timePickerDialog;
    }

    public static void setLoadingDialog(RefreshWebViewActivity activity, TimePickerDialogFragment dialog) {
        activity.timePickerDialog = dialog;
    }

    public static CommonPromptDialogFragment getInputPasswordDialog(RefreshWebViewActivity activity) {
        return activity.inputPasswordDialog;
    }

    public static CommonPromptDialogFragment getPromptDialog(RefreshWebViewActivity activity) {
        return activity.exitPromptDialog;
    }

    public static ShareDialog2 getAdInterstitial(RefreshWebViewActivity activity) {
        // Returns the default-content share dialog. setAdInterstitial replaces that same field.
        return activity.defaultContentShareDialog;
    }

    public static void setAdInterstitial(RefreshWebViewActivity activity, ShareDialog2 dialog) {
        activity.defaultContentShareDialog = dialog;
    }

    public static ShareDialog2 getSplashAd(RefreshWebViewActivity activity) {
        // Returns the custom-content share dialog. setSplashAd replaces that same field.
        return activity.customContentShareDialog;
    }

    public static void setSplashAd(RefreshWebViewActivity activity, ShareDialog2 dialog) {
        activity.customContentShareDialog = dialog;
    }

    public static Map<String, Bitmap> getBitmapCache(RefreshWebViewActivity activity) {
        return activity.bitmapCache;
    }

    public static Map<String, String> getTitleMap(RefreshWebViewActivity activity) {
        return activity.titleMap;
    }

    public static Map<String, String> getThumbMap(RefreshWebViewActivity activity) {
        return activity.thumbMap;
    }

    public static int getPosition(RefreshWebViewActivity activity) {
        return activity.position;
    }

    public static String getShoppingCartData(RefreshWebViewActivity activity) {
        return activity.shoppingCartData;
    }

    public static void notifyWebLogin(RefreshWebViewActivity activity, int actId) {
        // Sends the given action id to the page's webLogin function through callWebLogin.
        activity.callWebLogin(actId);
    }

    public static void refreshShoppingCartCount(RefreshWebViewActivity activity) {
        // Posts a ShoppingCartCountRunnable to the UI thread.
        activity.postShoppingCartRefresh();
    }

    /**
     * Appends the "xxx=1" marker parameter unless the url already carries it.
     */
    public static String injectIsParams(String url) {
        // The test looks for "xxx=" anywhere in the url, so any other parameter name ending in
        // those letters also stops the append. For example, "h/p" becomes "h/p?xxx=1", and
        // "h/p?a=2" becomes "h/p?a=2&xxx=1".
        if (url != null && !url.contains("xxx=")) {
            if (url.contains("?")) {
                url = url + "&xxx=1";
            } else {
                url = url + "?xxx=1";
            }
        }
        return url;
    }

    public static Intent newIntent(Context context, String url, String title) {
        return newIntent(context, url, title, RefreshWebViewActivity.class);
    }

    public static Intent newIntent(Context context, String url, String title, Class<?> cls) {
        // A LinkedHashMap keeps userId ahead of deviceId in the query that UrlUtil.appendParams
        // builds. handleIntent later swaps in the current userId for the value added here, because
        // the url then contains "userId".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        String loadUrl = UrlUtil.appendParams(url, params);
        Bundle b = new Bundle();
        b.putString(WEB_VIEW_BUNDLE_TITLE, title);
        b.putString(WEB_VIEW_BUNDLE_LOAD_URL, loadUrl);
        Intent intent = new Intent(context, cls);
        intent.putExtra(WEBVIEW_BUNDLE_NAME, b);
        return intent;
    }

    public static void startWebViewActivity(Activity activity, String url, String title, String thumbUrl) {
        // Unlike newIntent, this method adds no userId or deviceId. handleIntent still adds userId
        // and appId when the activity starts.
        Bundle b = new Bundle();
        b.putString(WEB_VIEW_BUNDLE_LOAD_URL, url);
        b.putString(WEB_VIEW_BUNDLE_TITLE, title);
        b.putString(WEB_VIEW_BUNDLE_THUMB_URL, thumbUrl);
        Intent intent = new Intent(activity, RefreshWebViewActivity.class);
        intent.putExtra(WEBVIEW_BUNDLE_NAME, b);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above, but it starts the activity class passed in, which may be a
     * subclass of this one.
     */
    public static void startWebViewActivity(Activity activity, String url, String title, String thumbUrl, Class activityClass) {
        Bundle b = new Bundle();
        b.putString(WEB_VIEW_BUNDLE_LOAD_URL, url);
        b.putString(WEB_VIEW_BUNDLE_TITLE, title);
        b.putString(WEB_VIEW_BUNDLE_THUMB_URL, thumbUrl);
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(WEBVIEW_BUNDLE_NAME, b);
        activity.startActivity(intent);
    }

    public static void startWebViewActivityInsertOtherBasicInfo(Activity activity, String url, String title, String thumbUrl) {
        // Adds userId and deviceId to the url first, then delegates to startWebViewActivity.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        startWebViewActivity(activity, UrlUtil.appendParams(url, params), title, thumbUrl);
    }

    public static void startWebViewActivityInsertOtherBasicInfo(Activity activity, String url, String title, String thumbUrl, Class activityClass) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserSecretInfoUtil.getUserId());
        params.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
        startWebViewActivity(activity, UrlUtil.appendParams(url, params), title, thumbUrl, activityClass);
    }

    @Override
    protected void initView() {
        // The header is made visible here, but handleIntent may hide it again when the bundle sets
        // SHOW_HEADER to false.
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(true);
        // The listener is added before any page loads, so download events already reach
        // onStateChanged and onProgress while the first page is loading.
        shareManager = DownloadManager.getInstance();
        shareManager.addListener(this);
        webView = (WebView) findViewById(R.id.webview);
        rootLayout = (LinearLayout) findViewById(R.id.ll_parent);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // handleIntent must run before initData, because initData loads the url field that
        // handleIntent builds.
        handleIntent(getIntent());
        initData();

        // These observer registrations, and the two receivers below, are undone in onDestroy.
        // Every registration here needs a matching removal there, or the singletons and the system
        // would keep calling into a destroyed activity.
        DataCache.addObserver(observerRef);
        ApkInstallReceiver.addObserver(observerRef);

        paySuccessReceiver = new PaySuccessReceiver();
        IntentFilter paySuccessReceiverIntentFillter = new IntentFilter(PAY_SUCCESS_BROADCAST_RECEIVER_INTNT_ACTION);
        registerReceiver(paySuccessReceiver, paySuccessReceiverIntentFillter);

        webActionReceiver = new WebActionReceiver();
        IntentFilter extraFilter = new IntentFilter();
        extraFilter.addAction(WEB_BROADCAST_INTENT_ACTION_LOGIN);
        extraFilter.addAction(WEB_BROADCAST_INTENT_ACTION_PAY);
        // A single receiver covers the login, pay and shopping-cart-count actions.
        // WebActionReceiver.onReceive tells them apart by the action string.
        extraFilter.addAction(WEB_BROADCAST_INTENT_ACTION_SHOPPING_CART_COUNT);
        registerReceiver(webActionReceiver, extraFilter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.webview_fragment;
    }

    private void showExitPromptDialog() {
        // The dialog is built once, using exitHintTitle and exitHintMessage as they are then. A
        // later showExitHintDialog call with new text changes the fields but not the dialog that
        // already exists.
        if (exitPromptDialog == null) {
            exitPromptDialog = CommonPromptDialogFragment.create(this).setTitle(exitHintTitle)
                    .setContentText(exitHintMessage)
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.confirm))
                    .setCancelListener(new WebViewExitCancelListener(this))
                    .setConfirmListener(new WebViewExitConfirmListener(this));
            Bundle args = new Bundle();
            // Passes dialog_type 1 as a fragment argument. CommonPromptDialogFragment reads that
            // argument.
            args.putInt("dialog_type", 1);
            exitPromptDialog.setArguments(args);
        }
        exitPromptDialog.show(getSupportFragmentManager(), "prompt_dialog");
    }

    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // There are two sources. The first is a Bundle under WEBVIEW_BUNDLE_NAME, written by
            // the starters in this class. The second is plain "url" and "title" string extras, as
            // the existing comment describes.
            Bundle b = intent.getBundleExtra(WEBVIEW_BUNDLE_NAME);
            if (b != null) {
                title = b.getString(WEB_VIEW_BUNDLE_TITLE);
                shareDescription = b.getString(WEB_VIEW_BUNDLE_DESCRIPTION);
                thumbUrl = b.getString(WEB_VIEW_BUNDLE_THUMB_URL);
                spectacularDescription = b.getString(SPECTACULAR_DESCRIPTION);
                shoppingCartData = b.getString(WEB_VIEW_BUNDLE_SHOPPING_CART_DATA);

                // Both null and empty titles fall back to LOADING_TEXT, so the header never starts
                // blank on this path.
                if (title == null || title.isEmpty()) {
                    title = LOADING_TEXT;
                }
                this.setHeaderTitle(title);
                url = b.getString(WEB_VIEW_BUNDLE_LOAD_URL);
                LogUtil.debug("WebViewPageTag", "WebViewUrl==" + url);
                position = b.getInt(ACTIVITY_POSITION);

                // SHOW_HEADER defaults to true, so only an explicit false hides the header.
                boolean showHeader = b.getBoolean(SHOW_HEADER, true);
                if (!showHeader) {
                    setHeaderVisible(false);
                } else {
                    setHeaderVisible(true);
                }
            } else {//从友盟消息中点击查看时的值取得处理
                // On this path the url gets userId and deviceId here, and appendUserIdParam below
                // then replaces the userId value. If "title" is missing, the static title keeps
                // whatever value it had before.
                if (intent.getStringExtra("url") != null && !intent.getStringExtra("url").isEmpty()) {
                    url = intent.getStringExtra("url");
                    LogUtil.debug("WebViewPageTag", "UmengSrcWebViewUrl==" + url);
                    if (url != null && !url.isEmpty()) {
                        Map<String, String> params = new LinkedHashMap<>();
                        String userId = UserSecretInfoUtil.getUserId();
                        String deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
                        params.put("userId", userId);
                        params.put("deviceId", deviceId);
                        url = UrlUtil.appendParams(url, params);
                    }
                    LogUtil.debug("WebViewPageTag", "UmengDestWebViewUrl==" + url);
                }
                if (intent.getStringExtra("title") != null && !intent.getStringExtra("title").isEmpty()) {
                    title = intent.getStringExtra("title");
                    this.setHeaderTitle(title);
                }
            }
        }
        // Runs for every intent, including a null one. The userId is always replaced or added, and
        // then appId is appended.
        url = appendUserIdParam(url);
        url = appendAppIdParam(url);
        logWebUrl(url);
    }

    public String appendUserIdParam(String url) {
        String userId = UserSecretInfoUtil.getUserId();
        // An empty user id becomes "000000", the same default that callWebLogin uses.
        if (userId.isEmpty()) {
            userId = "000000";
        }
        // For example, "h/p?userId=5" with user "42" goes through UrlUtil.replaceParam. "h/p" goes
        // through appendUserId instead. The contains test matches "userId" anywhere in the url,
        // not only as a parameter name.
        return url != null && url.contains("userId") ? UrlUtil.replaceParam(url, "userId", userId) : appendUserId(url, userId);
    }

    public String appendAppIdParam(String url) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The appId value is the user agent suffix, so the page sees the same tag in the query
        // string and in the request header.
        params.put("appId", userAgentSuffix);
        return UrlUtil.appendParams(url, params);
    }

    public void logWebUrl(String url) {
        // Sends the address under the WebViewLogId key. shouldOverrideUrlLoading also calls this
        // for each navigation it takes over.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("webUrl", url);
        Misc.basicLogInfo("WebViewLogId", params);
    }

    private String appendUserId(String url, String userId) {
        // Uses a one-entry map, so UrlUtil.appendParams adds only the userId pair.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        return UrlUtil.appendParams(url, paramsMap);
    }

    protected void initData() {
        // Whatever the version branch below sets, the later setLoadsImagesAutomatically(true)
        // decides, so images load automatically on every API level.
        webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // The final cache mode depends on the network at start-up. It is LOAD_NO_CACHE when online
        // and LOAD_CACHE_ELSE_NETWORK when offline, so the page can be served from cache when
        // offline.
        if (NetworkUtil.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // The application cache lives in a "webview" folder under the app's external cache
        // directory.
        webSettings.setAppCachePath(new File(BaseApplication.getContext().getExternalCacheDir(), "webview").getPath());
        webSettings.setAppCacheMaxSize(3072L);
        webSettings.setSupportZoom(true);

        // Mixed content mode exists only from Lollipop onward. In compatibility mode, the WebView
        // decides case by case whether to load http resources on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote debugging of page contents is turned on only for debug logging builds, and only
        // on KitKat or later, where the API exists.
        if (LogUtil.DEBUG && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        String ua = webSettings.getUserAgentString();
        // The suffix is appended to the device's default user agent, not used in its place.
        webSettings.setUserAgentString(ua + userAgentSuffix);
        LogUtil.debug("WebViewPageTag", "UA==" + ua + "::nowUa==" + webSettings.getUserAgentString());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        // The clients and JavaScript interfaces must be attached before loadUrl, so the first page
        // already has its callbacks and its window.Callback and window.feedbackWebView objects.
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        webView.addJavascriptInterface(new FeedbackJsBridge(), "feedbackWebView");
        webView.addJavascriptInterface(new JsBridge(), "Callback");
        // Removes the searchBoxJavaBridge_ interface in case the platform injected it, so only the
        // two interfaces added above are left.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Without a network, the packaged error page loads instead of the target url. The url
        // field keeps its value, so onNewIntent and share dialogs still use the real address.
        if (NetworkUtil.isNetworkAvailable()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(" file:///android_asset/error.html ");
        }
        LogUtil.debug("WebViewPageUrl", "url==" + url);

        // These three buttons come from the same layout. Their clicks reach onClick through this
        // activity.
        Button btn = (Button) findViewById(R.id.share_button_13);
        Button btnWxPay = (Button) findViewById(R.id.share_button_14);
        Button btnLianlianPay = (Button) findViewById(R.id.share_button_15);

        btn.setOnClickListener(this);
        btnWxPay.setOnClickListener(this);
        btnLianlianPay.setOnClickListener(this);
    }

    public void uploadLog() {
        // Runs UserTokenUploadCallback on the shared TaskExecutor, off the UI thread.
        // FeedbackJsBridge.manualUploadLogOnAndroid calls this.
        TaskExecutor.getInstance().execute(new UserTokenUploadCallback(RefreshWebViewActivity.this));
    }

    public void updateDownloadState(int mState, int mProgress, String point, String appId) {
        OperationLogUtils.log("webview refreshState:state==" + mState);
        this.mState = mState;
        this.mProgress = mProgress;
        this.appId = appId;
        // Each known state calls one page function. For example, state 1 with progress 40 and
        // appId "a1" sends progressingOnWebview('40','a1'). State 3 always reports '100'. States
        // 2, 6 and above, and negative states send nothing.
        switch (this.mState) {
            case 0:
                webView.loadUrl("javascript:showDownloadOnWebview()");
                break;
            case 1:
                webView.loadUrl("javascript:progressingOnWebview('" + this.mProgress + "','" + appId + "')");
                break;
            case 3:
                webView.loadUrl("javascript:progressingOnWebview('100','" + appId + "')");
                break;
            case 4:
                webView.loadUrl("javascript:showOpenOnWebview('" + appId + "')");
                break;
            case 5:
                webView.loadUrl("javascript:showErrorOnWebview()");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Listeners, observers and receivers are removed before the WebView is destroyed, because
        // each of them can call webView.loadUrl.
        shareManager.removeListener(this);
        DataCache.deleteObserver(observerRef);
        ApkInstallReceiver.deleteObserver(observerRef);
        unregisterReceiver(paySuccessReceiver);
        unregisterReceiver(webActionReceiver);

        // The view is taken out of its parent before destroy(). Any Throwable is caught so that
        // super.onDestroy still runs.
        try {
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While showExitHint is set, every key press, not just Back, opens the prompt and is
        // consumed. Otherwise Back first steps back through the WebView history before leaving the
        // activity.
        if (showExitHint) {
            showExitPromptDialog();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ValueCallback<Uri> fileCallback;

    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        // The callback is stored so that onActivityResult can answer it. The chooser lists apps
        // that can return an openable image.
        this.filePathCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "ImageChooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The flag is set before the load, so onPageFinished for the new url clears the history
        // that the previous intent left behind.
        clearHistoryOnLoad = true;
        // handleIntent rebuilds url from the new intent, including the userId and appId
        // parameters, before it is loaded.
        handleIntent(intent);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == fileCallback)
                return;
            // A cancelled or failed pick gives null here.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == filePathCallback)
                return;
            // The WebView expects exactly one onReceiveValue call for each file chooser request. A
            // cancelled pick is answered with an empty array, and the field is then set to null so
            // the next request starts clean.
            Object result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                filePathCallback.onReceiveValue(new Uri[]{(Uri) result});
            } else {
                filePathCallback.onReceiveValue(new Uri[]{});
            }
            filePathCallback = null;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Keeps every navigation inside this WebView, sets the header title when a page finishes, and
     * serves image requests through ImageLoader.
     */
    public class PageClient extends WebViewClient {
        public final RefreshWebViewActivity activity = RefreshWebViewActivity.this;

        private PageClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("WebViewPageTag", "shouldOverrideUrlLoading==" + url);
            // Loads every link in this same WebView and returns true, so the system never opens an
            // outside app or browser for it. The progress bar is reset to 0 and shown, and
            // ChromeClient hides it again at 97.
            view.loadUrl(url);
            logWebUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // A title recorded by onReceivedTitle for this url wins over view.getTitle().
            String title = titleByUrl.get(url);
            if (title != null && !title.isEmpty()) {
                setHeaderTitle(title);
            } else {
                setHeaderTitle(view.getTitle());
            }

            // Reads the content of the element with id 'description' and passes it to
            // JsBridge.addDescription. If the page has no such element, the script throws and no
            // description is sent.
            view.loadUrl("javascript:window.Callback.addDescription(document.getElementById('description').content)");
            if (clearHistoryOnLoad) {
                // clearHistory keeps the current page but drops the entries before it, so after
                // onNewIntent the Back key leaves the activity instead of returning to older
                // pages.
                view.clearHistory();
                clearHistoryOnLoad = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The WebView is hidden and the error description is shown to the user.
            webView.setVisibility(View.GONE);
            Misc.alert(description);
            LogUtil.debug("WebViewPageTag", "errorCode==" + errorCode + ":desription:==" + description + "::failingUrl==" + failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load of that resource.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.debug("WebViewPageTag", "1111111shouldInterceptRequest_URL===" + url);
            // Splitting on dots takes the extension from the last segment. For example,
            // "h/a/b.png" gives "png" and is served here. "h/a.jpg?x=1" gives "jpg?x=1", which
            // matches no type and is left to the WebView.
            String[] s = url.split("\\.");
            if (s != null && s.length != 0) {
                try {
                    if (s[s.length - 1].equalsIgnoreCase("jpg") || s[s.length - 1].equalsIgnoreCase("png") || s[s.length - 1].equalsIgnoreCase("jpeg") || s[s.length - 1].equalsIgnoreCase("webp")) {
                        LogUtil.debug("WebViewPageTag", "shouldInterceptRequest_URL===" + url);
                        // This callback runs off the UI thread, so the image loads synchronously
                        // here. Only the bitmap caching is posted to the UI thread.
                        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
                        runOnUiThread(new CacheBitmapTask(this, bitmap, url));
                        // The response MIME type follows the extension. jpg and jpeg are
                        // re-encoded as JPEG, png as PNG, and webp as WEBP.
                        return (s[s.length - 1].equalsIgnoreCase("jpg") || s[s.length - 1].equalsIgnoreCase("jpeg")) ? new WebResourceResponse("image/jpeg", "utf-8", ShareImageHelper.toInputStream(bitmap, Bitmap.CompressFormat.JPEG)) : (s[s.length - 1].equalsIgnoreCase("png")) ? new WebResourceResponse("image/png", "utf-8", ShareImageHelper.toInputStream(bitmap, Bitmap.CompressFormat.PNG)) : new WebResourceResponse("image/webp", "utf-8", ShareImageHelper.toInputStream(bitmap, Bitmap.CompressFormat.WEBP));
                    } else if (url.contains(".ico")) {
                        return new WebResourceResponse("image/webp", "utf-8", ShareImageHelper.toInputStream(BitmapFactory.decodeResource(getResources(), R.drawable.loading), Bitmap.CompressFormat.WEBP));
                    }
                    LogUtil.debug("WebViewPageTag", "shouldInterceptRequest_URL===" + url);
                    // null tells the WebView to load the resource itself.
                    return null;
                } catch (Exception e) {
                    // If an exception occurs, control falls through to
                    // super.shouldInterceptRequest.
                    e.printStackTrace();
                }
            }

            return super.shouldInterceptRequest(view, url);

        }
    }

    class ChromeClient extends WebChromeClient {

        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar is hidden from 97 percent on, so it does not wait for the very last progress
            // callbacks.
            if (newProgress >= 97) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only a non-empty title changes the header. It is stored under webView's current url,
            // so onPageFinished can reuse it for that address.
            if (title != null && !title.isEmpty()) {
                setHeaderTitle(title);
                titleByUrl.put(webView.getUrl(), title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Always returns true, which means this activity takes on the duty of answering
            // filePathCallback in onActivityResult.
            openImageChooser(filePathCallback);
            return true;
        }
    }


    @Override
    public void update(Observable observable, Object data) {

        LogUtil.debug("WebViewPageTag", "update==" + orderId);
        if (data instanceof ShareTextEntity) {
            ShareTextEntity entity = (ShareTextEntity) data;
            // The type, id and group id are placed in the script without quotes, so the page
            // receives them as JavaScript literals.
            String content = "javascript:ShareCallbackOnWeb(" + entity.getType() + "," + entity.getId() + "," + entity.getGroupId() + ")";
            LogUtil.debug("WebViewPageTag", content);
            webView.loadUrl(content);
        } else if (data instanceof DownloadTaskInfo) {
            DownloadTaskInfo task = (DownloadTaskInfo) data;
            if (task != null) {
                updateDownloadState(task.state, task.progress, task.point, task.appId);
            }
        } else if (data instanceof String && (data.equals("WeiboImageShareOnTransferOutPage") || data.equals("WeiboShareOnTransferOutPage") || data.equals("WxFriendImageShareOnTransferOutPage") || data.equals("WxFriendShareOnTransferOutPage") || data.equals("WxQuanImageShareOnTransferOutPage") || data.equals("WxQuanShareOnTransferOutPage"))) {
            // Share status is sent only after the page has supplied an order id through
            // setOrderIdOnAndroid. WebViewReloadCallback then receives the result.
            if (orderId != null && !orderId.isEmpty()) {
                OrderRepository.updateShareStatus(orderId, new WebViewReloadCallback(this));
            }
            LogUtil.debug("WebViewPageTag", "updateShareSuccessOrderIdStatus==" + orderId + "::data==" + data.toString());
        }
    }

    class WebActionReceiver extends BroadcastReceiver {

        private WebActionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WEB_BROADCAST_INTENT_ACTION_LOGIN.equals(action)) {
                // A missing action id arrives as -1.
                int actId = intent.getIntExtra(WEB_BROADCAST_INTENT_EXTRA_ACTION_ID, -1);
                callWebLogin(actId);
            } else if (WEB_BROADCAST_INTENT_ACTION_PAY.equals(action)) {
                String paytTansaction = intent.getStringExtra(WEB_BROADCAST_INTENT_ACTION_PAY_TRANSACTION);
                boolean paySuccess = intent.getBooleanExtra(WEB_BROADCAST_INTENT_ACTION_PAY_SUCCESS, false);
                String content = "javascript:PaySuccessCallBack(" + paySuccess + ",'" + escapeJsString(paytTansaction) + "')";
                LogUtil.debug("WebViewPageTag", "PaySuccessCallBack==" + content);
                webView.loadUrl(content);
            } else if (WEB_BROADCAST_INTENT_ACTION_SHOPPING_CART_COUNT.equals(action)) {
                postShoppingCartRefresh();
            }
        }
    }

    // Escapes every character except ASCII letters and digits, so broadcast data cannot leave the JS string literal.
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (char c : value.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                // Every other UTF-16 unit becomes a four-digit escape. A character outside the
                // basic plane becomes two escapes, which JavaScript joins back into one character.
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    private void postShoppingCartRefresh() {
        // The refresh goes through runOnUiThread, so it works when called from a broadcast, from
        // the JavaScript bridge thread or from outside this class.
        runOnUiThread(new ShoppingCartCountRunnable(this));
    }

    class PaySuccessReceiver extends BroadcastReceiver {

        private PaySuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = intent.getBooleanExtra(PAY_STATE_EXTRA, false);
            LogUtil.debug("WebViewPageTag", "PaySuccessBroadcastReceiver:success==" + success);
            // Sends the flag to the page as a bare boolean literal.
            webView.loadUrl("javascript:callBackBuySuccess(" + success + ")");
        }

    }

    private void callWebLogin(int actId) {
        String userId = UserSecretInfoUtil.getUserId();

        if (TextUtils.isEmpty(userId)) {
            // An empty or null user id becomes "000000". The id is quoted in the script, while
            // actId is passed as a number.
            userId = "000000";
        }
        webView.loadUrl("javascript:webLogin(" + actId + ",'" + userId + "')");

    }

    /**
     * Registered as "feedbackWebView". Its calls come in on the WebView's bridge thread, so
     * message display is posted to the UI thread.
     */
    public class FeedbackJsBridge {
        public final RefreshWebViewActivity activity = RefreshWebViewActivity.this;

        @JavascriptInterface
        public void alertOnAndroid(String msg) {
            runOnUiThread(new ShowMessageTask(this, msg));
        }

        @JavascriptInterface
        public void manualUploadLogOnAndroid() {
            runOnUiThread(new FeedbackSubmittedTask(this));
            // The submitted notice is posted to the UI thread, while the log upload runs on
            // TaskExecutor.
            uploadLog();
        }

    }

    public class JsBridge {
        public final RefreshWebViewActivity activity = RefreshWebViewActivity.this;

        @JavascriptInterface
        public void skipToActivityListFragmentOnAndroid() {
            // Opens the activities list and then closes this screen through finishSuper.
            Intent intent = new Intent(RefreshWebViewActivity.this, ActivitiesActivity.class);
            startActivity(intent);
            finishSuper();
        }

        @JavascriptInterface
        public void skipToHowGetScoreFragmentOnAndroid() {
            LogUtil.debug("WebViewPageTag", "skipToHowGetScoreFragmentOnAndroid");
        }

        @JavascriptInterface
        public void showSplashAdOnAndroid() {
            runOnUiThread(new StartSplashTask(this));
        }

        @JavascriptInterface
        public void showSplashAdOnAndroid(String splashId, int timeoutMillis) {
            runOnUiThread(new StartSplashAdTask(this, splashId, timeoutMillis));
        }

        @JavascriptInterface
        public void loadOnAndroid(String appId, String packageName) {
            // The state starts at 0 with progress 0. The stored task overrides both, a missing
            // download file resets only the state to 0, and an installed package forces the state
            // to 4. For example, a stored state 3 at 100 whose file is gone, with the app not
            // installed, gives appState=0&progress=100.
            int state = 0;
            int progress = 0;

            DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appId);
            if (task != null) {
                state = task.state;
                progress = task.progress;

                // 返回app状态有可能与实际不一致
                if (!AppHelper.isFileExists(task.url)) {
                    state = 0;
                }
            }

            if (AppHelper.isAppInstalled(packageName)) {
                state = 4;
            }
            // The query is appended with "?", so the base address from ApiUrls must not already
            // carry a query.
            String url = ApiUrls.Endpoints.getDownloadInfoPageUrl() + "?appId=" + appId + "&appState=" + state + "&progress=" + progress;
            runOnUiThread(new LoadUrlTask(this, url));
        }

        @JavascriptInterface
        public String getTokenOnAndroid() {
            return UserSecretInfoUtil.readAccessToken().getToken();
        }

        @JavascriptInterface
        public void showInterstitialOnAndroid(String adUnitId) {
            LogUtil.debug("WebViewPageTag", "showInterstitialOnAndroid");
            // A null or empty ad unit id does nothing.
            if (adUnitId == null || adUnitId.isEmpty()) {
                return;
            }
            runOnUiThread(new InterstitialAdTask(this, adUnitId));
        }

        @JavascriptInterface
        public void showBaiduInterstitiaOnAndroid(String adUnitId) {
            LogUtil.debug("WebViewPageTag", "showBaiduInterstitiaOnAndroid");
            if (adUnitId == null || adUnitId.isEmpty()) {
                adUnitId = "YOUR_BAIDU_AD_PLACE_ID";
            }
            // Builds and preloads the ad on the bridge thread, without runOnUiThread. An empty id
            // is replaced by a fixed default.
            BannerAd bannerAd = new BannerAd(RefreshWebViewActivity.this, adUnitId, new WebViewCallbackHolder(this));
            bannerAd.preload();
        }

        @JavascriptInterface
        public void showWinaInterstitiaOnAndroid(String adId) {
            LogUtil.debug("WebViewPageTag", "showWinaInterstitiaOnAndroid");
            runOnUiThread(new ShowDialogTask(this, adId));
        }

        @JavascriptInterface
        public void showHalfInterstitialOnAndroid() {
            LogUtil.debug("WebViewPageTag", "showHalfInterstitialOnAndroid");
            runOnUiThread(new HalfInterstitialAdTask(this));
        }


        @JavascriptInterface
        public void showHalfAndFullInterstitialOnAndroid() {
            LogUtil.debug("WebViewPageTag", "showHalfAndFullInterstitialOnAndroid");
            runOnUiThread(new HalfAndFullInterstitialAdTask(this));
        }

        @JavascriptInterface
        public void showBaiduSplashAdOnAndroid(String adUnitId) {
            runOnUiThread(new StartBaiduSplashAdTask(this, adUnitId));
        }

        @JavascriptInterface
        @Deprecated
        public void startActivtyOnAnroid(String className) {
            // Both deprecated overloads forward to startActivityOnAndroid, so pages using either
            // spelling get the same behaviour.
            startActivityOnAndroid(className);
        }

        @JavascriptInterface
        @Deprecated
        public void startActivtyOnAnroid(String className, String mark, String sound, boolean finishCurrnetActivity) {
            // Forwards its four arguments to a four-argument startActivityOnAndroid, which builds
            // a StartWebActivityWithBundle task from them.
            startActivityOnAndroid(className, mark, sound, finishCurrnetActivity);
        }

        @JavascriptInterface
        public void startActivityOnAndroid(String className) {
            runOnUiThread(new StartActivityByClass(this, className));
        }

        @JavascriptInterface
        public void startActivityOnAndroid(String pkgName, String className) {
            runOnUiThread(new StartActivityByComponent(this, pkgName, className));
        }

        @JavascriptInterface
        public void startActivityOnAndroid(String url, String title, String message, boolean isMobaoUrl) {
            runOnUiThread(new StartWebActivityWithBundle(this, url, isMobaoUrl, title, message));
        }

        @JavascriptInterface
        public void orderStatusChanged(String commodityId, int mallId, int orderStatus) {
            runOnUiThread(new OrderStatusBroadcastTask(this, commodityId, mallId, orderStatus));
        }

        @JavascriptInterface
        public void orderStatusChanged(){
            runOnUiThread(new PlainOrderStatusBroadcastTask(this));
        }

        @JavascriptInterface
        public void onSuccessWithdraw(boolean isSuccess) {
            // Reports only successful withdrawals. It sends one event with the customer and
            // withdraw event ids, and the user id as the only list entry.
            if (isSuccess) {
                String userId = UserSecretInfoUtil.getUserId();
                Map<String, Object> prop = new HashMap<>();
                ArrayList<String> al = new ArrayList<>();
                prop.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
                prop.put(DogEvent.EventIdKey, DogEvent.WithdrawEvent);
                al.add(userId);
                ShareReportTask task = new ShareReportTask(RefreshWebViewActivity.this, prop, al);
                task.execute();
            }
        }

        @JavascriptInterface
        public void skipToShareFragmentOnAndroid() {
            runOnUiThread(new ShowShareDialogCopyTask(this));
        }

        @JavascriptInterface
        public void goback() {
            runOnUiThread(new FinishActivityTask(this));
        }

        @JavascriptInterface
        public void refreshOnAndroid() {
            runOnUiThread(new ReloadPageTask(this));
        }

        @JavascriptInterface
        public void showHeaderOnAndroid(boolean show) {
            LogUtil.debug("WebViewPageTag", "showHeaderOnAndroid==" + show);
            runOnUiThread(new SetRefreshEnabledTask(this, show));
        }

        @JavascriptInterface
        public void showExitHintDialog(boolean show, String title, String message) {
            // These values are only stored. onKeyDown reads showExitHint on the next key press,
            // and the dialog text is fixed the first time showExitPromptDialog runs.
            showExitHint = show;
            exitHintMessage = message;
            exitHintTitle = title;
            LogUtil.debug("WebViewPageTag", "mShowExitHint==" + showExitHint + "::mShowExitHintMessage==" + exitHintMessage + "::mShowExitHintTitle" + exitHintTitle);
        }

        //添加商品到购物车
        @JavascriptInterface
        public void addCommodityToShoppingCartOnAndroid(String json, String appInfo, int shareMoney) {
            runOnUiThread(new AddToShoppingCartTask(this, json, appInfo, shareMoney));
        }

        // 设置日期选择器
        @JavascriptInterface
        public void dateWidgetShowOnAndroid() {
            // Goes through the application handler instead of runOnUiThread, and
            // ShowBirthdayPickerTask is given this bridge.
            BaseApplication.getHandler().post(new ShowBirthdayPickerTask(this));
        }

        @JavascriptInterface
        public void deleteShoppingCartCommodityOnAndroid() {
            try {
                LogUtil.debug("WebViewPageTag", "deleteShoppingCartCommodityOnAndroid");

                // Works on the cart data that came with the intent, not on anything the page
                // passes. With no data, nothing happens.
                if (!TextUtils.isEmpty(shoppingCartData)) {
                    ShoppingCartInfoToWeb shoppingCartInfoToWeb = JsonUtil.fromJson(shoppingCartData,
                            ShoppingCartInfoToWeb.class);
                    Intent intent = new Intent();
                    intent.setAction("SHOPPING_CART_DATA_CHANGED_RECEIVER_INTENT_ACTION");
                    intent.putExtra("data", shoppingCartInfoToWeb);
                    // The broadcast is posted to the UI thread, while the local cart rows are
                    // deleted right here on the bridge thread. Each row key is built from the
                    // commodity id and the commodity info id.
                    runOnUiThread(new SendBroadcastTask(this, intent));
                    if (shoppingCartInfoToWeb.commodityList != null && !shoppingCartInfoToWeb.commodityList.isEmpty()) {
                        ShoppingCartDao shoppingCartDao = new ShoppingCartDao();
                        for (ShoppingCartItemToWeb item : shoppingCartInfoToWeb.commodityList) {
                            shoppingCartDao.deleteById(CacheKeys.buildUserKey(item.commodityId, item.commodityInfoId));
                        }
                    }
                    // Runs after the deletes, so any alert order fetch sees the cart without the
                    // removed items. Any exception in this method is caught and printed, which
                    // skips the remaining steps.
                    AlertOrderFetcher.fetchAlertOrder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getShoppingCartCommodityCountOnAndroid() {
            LogUtil.debug("WebViewPageTag", "getShoppingCartCommodityCountOnAndroid");
            postShoppingCartRefresh();
        }

        @JavascriptInterface
        public void getShoppingCartDataOnAndroid() {
            LogUtil.debug("WebViewPageTag", "getShoppingCartDataOnAndroid:conent==" + shoppingCartData);
            runOnUiThread(new ShopCarJsCallTask(this));
        }

        @JavascriptInterface
        public void copyToClipboardOnAndroid(String text) {
            runOnUiThread(new CopyToClipboardTask(this, text));
        }

        @JavascriptInterface
        public void showProgressBarOnAndroid(boolean show) {
            runOnUiThread(new ShowProgressTask(this, show));
        }

        // 请求支付
        @JavascriptInterface
        public void wxPayOnAndroid(String transaction, String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            LogUtil.debug("WebViewPageTag", "wxPayOnAndroid==appId" + appId + ":partnerId==" + partnerId + ":prepayId==" + prepayId + ":nonceStr==" + nonceStr + "timeStamp:=" + timeStamp + ":sign==" + sign + ":transaction==" + transaction);
            runOnUiThread(new PayTransactionTask(this, transaction, appId, partnerId, prepayId, nonceStr, timeStamp, sign));
        }

        @JavascriptInterface
        public void wxPayOnAndroid(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
            LogUtil.debug("WebViewPageTag", "wxPayOnAndroid==appId" + appId + ":partnerId==" + partnerId + ":prepayId==" + prepayId + ":nonceStr==" + nonceStr + "timeStamp:=" + timeStamp + ":sign==" + sign);
            runOnUiThread(new WxPayTransactionTask(this, appId, partnerId, prepayId, nonceStr, timeStamp, sign));
        }

        @JavascriptInterface
        public int getAppDownloadProgressOnAndroid(String appId) {
            int progress = 0;
            // Returns 0 when no download record exists for the app.
            DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appId);
            if (task != null) {
                progress = task.progress;
            }
            return progress;
        }

        @JavascriptInterface
        public void shareOnAndroid(int channel, String url, String title, String content, String thumb) {
            // ShareRunnable receives this manager and the thumb bitmap. The bitmap stays null when
            // there is no thumb url, and it is loaded synchronously on the bridge thread.
            final ShareManager shareManager = new ShareManager(
                    "DEFAULT_TRANSACTION_ID");
            Bitmap bitmap = null;
            if (thumb != null && !thumb.isEmpty()) {
                bitmap = ImageLoader.getInstance().loadImageSync(thumb);
            }
            runOnUiThread(new ShareRunnable(this, bitmap, thumb, url, title, content, channel, shareManager));
        }

        @JavascriptInterface
        public void shareImageOnTransferOutPageOnAndroid(int channel, String transaction) {
            final ShareManager shareManager = new ShareManager(
                    "TRANSFER_OUT_PAGE_TRANSACTION_ID");
            String shareUrl = shareManager.getInvitationUrl();
            // The poster is drawn over the default launcher image with the invitation url. If
            // decoding fails, nothing is shared and the page is not told.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_default, ShareImageHelper.getScreenDecodeOptions());
            if (bitmap != null) {
                bitmap = ShareImageHelper.drawInvitationPoster(getApplicationContext(), bitmap, shareUrl);
                runOnUiThread(new ShareBitmapFileTask(this, channel, shareManager, bitmap, transaction));
            }
        }

        @JavascriptInterface
        public void shareImageOnTransferOutPageWithSystemModeOnAndroid(int channel, String transaction) {
            final ShareManager shareManager = new ShareManager(
                    "TRANSFER_OUT_PAGE_TRANSACTION_ID");
            String shareUrl = shareManager.getInvitationUrl();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_default, ShareImageHelper.getScreenDecodeOptions());
            if (bitmap != null) {
                bitmap = ShareImageHelper.drawInvitationPoster(getApplicationContext(), bitmap, shareUrl);
                // insertImage saves the poster to the shared image store and returns its content
                // address. A null return, meaning the save failed, ends the call silently.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                if (path == null) {
                    return;
                }
                Uri uri = Uri.parse(path);
                runOnUiThread(new ShareUriCopyTask(this, channel, shareManager, uri));
            }
        }

        @JavascriptInterface
        public void shareImageOnAndroid(int channel, String thumb, String transaction) {
            final ShareManager shareManager = new ShareManager(
                    "DEFAULT_TRANSACTION_ID");
            Bitmap bitmap = null;
            if (thumb != null && !thumb.isEmpty()) {
                bitmap = ImageLoader.getInstance().loadImageSync(thumb);
            }
            // Nothing is shared when the thumb is empty or fails to load.
            if (bitmap != null) {
                runOnUiThread(new ShareImageTask(this, channel, shareManager, bitmap, transaction, thumb));
            }
        }

        @JavascriptInterface
        public void popShareDialogWithDefaultContentOnAndroid() {
            runOnUiThread(new ShowShareDialogTask(this));
        }

        @JavascriptInterface
        public void popShareDialogWithCustomContentOnAndroid(String dialogTitle, String title, String description, String thumb) {
            // The thumb is loaded here on the bridge thread, so only the dialog work reaches the
            // UI thread.
            Bitmap bitmap = null;
            if (thumb != null && !thumb.isEmpty()) {
                bitmap = ImageLoader.getInstance().loadImageSync(thumb);
            }
            runOnUiThread(new ShareDialogPrepareTask(this, bitmap, thumb, dialogTitle, title, description));
        }

        @JavascriptInterface
        public void shareImageWithQRCodeOnAndroid(int channel, int shareType, String transaction, String message) {
            // The overloads with three, four and five arguments fill the missing values and call
            // the six-argument form. A null qrCode later becomes the invitation url, and a null
            // thumb selects a bundled image by shareType.
            shareImageWithQRCodeOnAndroid(channel, shareType, null, null, transaction, message);
        }

        @JavascriptInterface
        public void shareImageWithQRCodeOnAndroid(int channel, int shareType, String qrCode, String transaction, String message) {
            shareImageWithQRCodeOnAndroid(channel, shareType, null, qrCode, transaction, message);
        }

        @JavascriptInterface
        public void shareImageWithQRCodeOnAndroid(int channel, String thumb, String transaction, String message) {
            shareImageWithQRCodeOnAndroid(channel, 0, thumb, null, transaction, message);
        }

        @JavascriptInterface
        public void shareImageWithQRCodeOnAndroid(int channel, int shareType, String thumb, String qrCode, String transaction, String message) {
            final ShareManager shareManager = new ShareManager(
                    "SIGN_RECEIVE_LUCKY_MONEY_TRANSACTION_ID");
            // A missing QR text defaults to the invitation url of this manager.
            if (qrCode == null || qrCode.isEmpty()) {
                qrCode = shareManager.getInvitationUrl();
            }
            Bitmap bitmap = null;
            if (thumb != null && !thumb.isEmpty()) {
                bitmap = ImageLoader.getInstance().loadImageSync(thumb);
            } else {
                // With no thumb, shareType 2 leaves the bitmap null, so nothing is shared. Any
                // other value uses the launcher icon.
                switch (shareType) {
                    case 2:
                        break;
                    default:
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher, ShareImageHelper.getScreenDecodeOptions());
                }
            }
            if (bitmap != null) {
                // The message and QR code are drawn onto the image before it is shared.
                bitmap = ShareImageHelper.drawSignShare(getApplicationContext(), bitmap, message, qrCode);
                runOnUiThread(new ShareImageRunnable(this, channel, shareManager, bitmap, transaction));
            }
        }

        @JavascriptInterface
        public String getVersionNameOnAndroid() {
            return Misc.getVersionName(BaseApplication.getContext());
        }

        @JavascriptInterface
        public String getDeviceIdOnAndroid() {
            return DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
        }

        @JavascriptInterface
        public String getUserIdOnAndroid() {
            return UserSecretInfoUtil.getUserId();
        }

        @JavascriptInterface
        public void missionAccomplishedOnAndroid(int type, String tip) {
            LogUtil.debug("WebViewPageTag", "msg==" + tip + "::type==" + type);
            // The tip is always shown first. type 1 posts FinishActivitiesTask and type 2 posts
            // ReloadWebViewTask. type 3 and every other value call finish() at once from the
            // bridge thread.
            BaseApplication.getHandler().post(new AlertPagerTask(this, tip));
            switch (type) {
                case 1:
                    BaseApplication.getHandler().post(new FinishActivitiesTask(this));
                    break;
                case 2:
                    BaseApplication.getHandler().post(new ReloadWebViewTask(this));
                    break;
                case 3:
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        }

        @JavascriptInterface
        public void missionAccomplishedRefreshScoreOnAndroid() {
            // Calls ScoreLoader.loadScore with a null argument.
            ScoreLoader.loadScore(null);
        }

        @JavascriptInterface
        public boolean isWxAppInstalledOnAndroid() {
            ShareManager shareManager = new ShareManager("DEFAULT_TRANSACTION_ID");
            return shareManager.isWxReady();
        }

        @JavascriptInterface
        public boolean isWeiboAppInstalledOnAndroid() {
            ShareManager shareManager = new ShareManager("DEFAULT_TRANSACTION_ID");
            return shareManager.isWeiboReady();
        }

        @JavascriptInterface
        public void shareImageWithSystemModeOnAndroid(int channel, String transaction) {
            final ShareManager shareManager = new ShareManager(
                    "TRANSFER_OUT_PAGE_TRANSACTION_ID");
            Bitmap bitmap = null;
            // The transaction argument is used as the image address here. If it is empty or fails
            // to load, the default launcher image is shared instead.
            if (transaction != null && !transaction.isEmpty()) {
                bitmap = ImageLoader.getInstance().loadImageSync(transaction);
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.launcher_default, ShareImageHelper.getScreenDecodeOptions());
            }

            // The image is saved to the shared image store so that other apps can open it by
            // content address. A null result ends the call without sharing.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            if (path == null) {
                return;
            }
            Uri uri = Uri.parse(path);
            runOnUiThread(new ShareUriTask(this, channel, shareManager, uri));
        }

        @JavascriptInterface
        public void shareImageWithSystemModeOnAndroid(String thumb, String title, String description) {
            final ShareManager shareManager = new ShareManager(
                    "DEFAULT_TRANSACTION_ID");
            // Shares only when a thumb url is given and the image loads.
            if (thumb != null && !thumb.isEmpty()) {
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(thumb);
                if (bitmap != null) {
                    runOnUiThread(new ShareInsertedImageTask(this, bitmap, shareManager, title, description));
                }
            }
        }

        @JavascriptInterface
        public void shareTextWithSystemModeOnAndroid(String title, String description) {
            final ShareManager shareManager = new ShareManager(
                    "DEFAULT_TRANSACTION_ID");
            runOnUiThread(new ShareTextTask(this, shareManager, title, description));
        }

        @JavascriptInterface
        public void aliPayBuyDiamondOnAndroid(String transaction, int count) {
            // The first argument is forwarded as the commodity info id.
            final String commodityInfoId = transaction;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count);
            runOnUiThread(new AliPayBuyDiamondTask(this, commodityInfoId, count));
        }

        @JavascriptInterface
        public void wxPayBuyDiamondOnAndroid(String commodityId, int count) {
            final String commodityInfoId = commodityId;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count);
            runOnUiThread(new WeChatPayBuyDiamondTask(this, commodityInfoId, count));
        }

        @JavascriptInterface
        public void aliPayBuyDiamondOnAndroid(String commodityId, String transaction, int count) {
            // In this three-argument form, the transaction argument becomes the commodity info id.
            // commodityId is passed to the task as a separate first value, and the two wx and
            // lianlian forms below do the same.
            final String commodityInfoId = transaction;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count + ":transaction==" + commodityId);
            runOnUiThread(new TaggedAliPayBuyDiamondTask(this, commodityId, commodityInfoId, count));
        }


        @JavascriptInterface
        public void wxPayBuyDiamondOnAndroid(String commodityId, String transaction, int count) {
            final String commodityInfoId = transaction;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count + ":transaction==" + commodityId);
            runOnUiThread(new TaggedWeChatPayBuyDiamondTask(this, commodityId, commodityInfoId, count));
        }

        @JavascriptInterface
        public void lianlianPayBuyDiamondOnAndroid(String commodityId, String transaction, int count) {
            final String commodityInfoId = transaction;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count + ":transaction==" + commodityId);
            runOnUiThread(new TaggedLianLianPayBuyDiamondTask(this, commodityId, commodityInfoId, count));
        }

        @JavascriptInterface
        public void lianlianPayBuyDiamondOnAndroid(String commodityId, int count) {
            final String commodityInfoId = commodityId;
            LogUtil.debug("WebViewPageTag", "wxPay,commodityId=" + commodityInfoId + ":count" + count);
            runOnUiThread(new LianLianPayBuyDiamondTask(this, commodityInfoId, count));
        }

        @JavascriptInterface
        public void pauseOnAndroid(String appId) {
            // pauseOnAndroid, installOnAndroid and openOnAndroid differ only in the callback class
            // given to AppStoreClient.fetchUserInfo. Each request uses the stored access token.
            AppStoreClient.fetchUserInfo(UserSecretInfoUtil.readAccessToken().getToken(), appId, new AddDownloadCallback(this));
        }

        @JavascriptInterface
        public void installOnAndroid(String appId) {
            AppStoreClient.fetchUserInfo(UserSecretInfoUtil.readAccessToken().getToken(), appId, new UpdateDownloadCallback(this));
        }

        @JavascriptInterface
        public boolean downloadOnAndroid(String appId) {
            AppStoreClient.fetchUserInfo(UserSecretInfoUtil.readAccessToken().getToken(), appId, new AllowDownloadCallback(this, appId));
            // Returns the stored isAllowDownload flag for this app straight away, defaulting to
            // true, before the request started above has answered. Any change that
            // AllowDownloadCallback makes can only show up on a later call.
            return AppConfigUtil.getBoolean(BaseApplication.getContext(), "isAllowDownload", appId, true);
        }

        @JavascriptInterface
        public void skipOtherBrowserOnAndroid(String url) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                // Hands the address to whichever app handles VIEW. If parsing or starting fails,
                // an alert asks for a browser instead.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                Misc.alert(BaseApplication.getContext().getString(R.string.requireBrowserToDownload));
            }
        }

        @JavascriptInterface
        public void openOnAndroid(String appId) {
            AppStoreClient.fetchUserInfo(UserSecretInfoUtil.readAccessToken().getToken(), appId, new AppInfoCallback(this));
        }

        @JavascriptInterface
        public int getAppDownloadStateOnAndroid(String appId, String packageName) {
            int state = 0;
            // An installed package returns 4 without reading the download record.
            if (AppHelper.isAppInstalled(packageName)) {
                state = 4;
            } else {
                DownloadTaskInfo task = DownloadDatabase.getInstance(BaseApplication.getContext()).findTaskInfo(appId);
                if (task != null) {
                    state = task.state;

                    // 返回app状态有可能与实际不一致
                    if (!AppHelper.isFileExists(task.url)) {
                        // Unlike loadOnAndroid, this method also saves the reset state 0 to the
                        // download database when the downloaded file is gone.
                        state = 0;
                        task.state = 0;
                        DownloadDatabase.getInstance(BaseApplication.getContext()).update(task);
                    }
                }
            }
            return state;
        }

        @JavascriptInterface
        public void checkAppInstallState(String transaction) {
            // The argument is checked as an installed package name, and the result goes to
            // PlatformJudgeTask along with it.
            boolean isInstall = AppHelper.isAppInstalled(transaction);
            runOnUiThread(new PlatformJudgeTask(this, isInstall, transaction));
        }

        @JavascriptInterface
        public void skipToInputPasswordDialogOnAndroid(double amount) {
            // A costType of -1 is passed when the page gives only an amount.
            skipToInputPasswordDialogOnAndroid(amount, -1);
        }

        @JavascriptInterface
        public void skipToInputPasswordDialogOnAndroid(double amount, int costType) {
            LogUtil.debug("WebViewPageTag", "skipToInputPasswordDialogOnAndroid==money==" + amount + "::costtype==" + costType);
            // Called on the bridge's thread; the dialog is made and shown on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The subtitle built from withdraw_money2 uses the amount from the first call
                    // only. Later calls update the shown amount through setSubtitleAndCoin.
                    if (inputPasswordDialog == null) {
                        inputPasswordDialog = CommonPromptDialogFragment.create(RefreshWebViewActivity.this)
                                .setTitle(getString(R.string.item_inputPasswordError))
                                .setCancelText(getString(R.string.cancel))
                                .setConfirmText(getString(R.string.confirm))
                                .setCancelListener(new DialogCancelListener2(JsBridge.this))
                                .setConfirmListener(new PasswordConfirmListener(JsBridge.this))
                                .showInput().setSubtitle(String.format(getString(R.string.withdraw_money2), amount));
                    }
                    // For example, an amount of 12.5 gives "12.5". The input is cleared each time
                    // so an earlier entry is not shown again.
                    inputPasswordDialog.setSubtitleAndCoin(amount + "", costType);
                    inputPasswordDialog.setInputValue("");

                    // Once the fragment has been added, it is reused by showing its dialog again.
                    // show() through the fragment manager is only used while the fragment is not
                    // yet added.
                    if (inputPasswordDialog.isAdded()) {
                        if (!inputPasswordDialog.getDialog().isShowing()) {
                            inputPasswordDialog.getDialog().show();
                        }
                    } else {
                        inputPasswordDialog.show(getSupportFragmentManager(), "input");
                    }
                }
            });
        }

        @JavascriptInterface
        public void skipToMakeMoneyOnAndroid() {
            runOnUiThread(new SkipToMakeMoneyTask(this));
        }

        @JavascriptInterface
        public void clearWebViewHistoryOnAndroid() {
            runOnUiThread(new ClearHistoryTask(this));
        }

        @JavascriptInterface
        public void addDescription(String description) {
            // onPageFinished triggers this call with the page's description content, and
            // CacheContentTask receives the text on the UI thread.
            runOnUiThread(new CacheContentTask(this, description));
        }

        @JavascriptInterface
        public void alertOnAndroid(String message) {
            runOnUiThread(new AlertRunnable(this, message));
        }

        @JavascriptInterface
        public void aliPayOnAndroid(String transaction, String payInfo) {
            LogUtil.debug("WebViewPageTag", "aliPayOnAndroid==transaction==" + transaction + "::payInfo==" + payInfo);
            runOnUiThread(new ExecuteBizActionTask(this, payInfo, transaction));
        }

        @JavascriptInterface
        public void aliPayOnAndroid(String commodityId) {
            runOnUiThread(new BizQueryTask(this, commodityId));
        }

        @JavascriptInterface
        public void loginWithActionOnAndroid(int actionId) {
            LogUtil.error("WebViewPageTag", "123456 + loginWithActionOnAndroid");
            runOnUiThread(new LoginThenActionTask(this, actionId));
        }

        @JavascriptInterface
        public void lianlianPayOnAndroid(String payInfo) {
            runOnUiThread(new CueQueryTask(this, payInfo));
        }

        @JavascriptInterface
        public void lianlianPayOnAndroid(String transaction, String payInfo) {
            LogUtil.debug("WebViewPageTag", "lianlianPayOnAndroid==transaction==" + transaction + "::payInfo==" + payInfo);
            runOnUiThread(new CueActionTask(this, payInfo, transaction));
        }

        @JavascriptInterface
        public void weixinPayOnAndroid(String commodityInfoId, int amount, String name) {
            // The checks run in order, installed first and then supported version. Either failure
            // posts its own prompt and skips the prepay request.
            if (!WxPayUtil.isWxInstalled()) {
                runOnUiThread(new InstallWechatPromptTask(this));
                return;
            }
            if (!WxPayUtil.isWxPaySupported()) {
                runOnUiThread(new WechatVersionUnsupportedTask(this));
                return;
            }

            // The prepay request is made with the current user id, and PayCallbackImpl handles the
            // answer.
            PrepayHelper.createPrepay(UserSecretInfoUtil.getUserId(), commodityInfoId, amount, name, new PayCallbackImpl(this));
        }

        @JavascriptInterface
        public void getWeixinOrderOnAndroid(String commodityInfoId) {
            PrepayHelper.queryPrepay(UserSecretInfoUtil.getUserId(), commodityInfoId, new PayCallbackBridge(this));
        }

        @JavascriptInterface
        public void setOrderIdOnAndroid(String orderId) {
            // Stored on the activity so that update() can report share status for this order.
            RefreshWebViewActivity.this.orderId = orderId;
            LogUtil.debug("WebViewPageTag", "orderId==" + orderId);
        }

    }

    @Override
    public void onStateChanged(DownloadTaskInfo task) {
        // Download callbacks may arrive on a non-UI thread, so both are handed to
        // AppHelper.runOnUiThread before they touch the page.
        AppHelper.runOnUiThread(new DownloadStateRunnable(this, task));
    }

    @Override
    public void onProgress(DownloadTaskInfo task) {
        AppHelper.runOnUiThread(new DownloadProgressRunnable(this, task));
    }
}
