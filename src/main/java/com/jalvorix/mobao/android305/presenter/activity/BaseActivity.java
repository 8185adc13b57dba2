/*
 * Base class for the app's screens, giving each one a shared header, a progress dialog, page
 * tracking and app-wide back and exit handling. onCreate inflates the subclass layout from
 * getLayoutResId, binds ButterKnife, finds the header views and routes their clicks to onClick,
 * then calls initView and handlePushIntent. A static activityStack holds every instance between
 * onCreate and onDestroy. onBackPressed and the quit helpers read it to decide between finishing
 * one screen and closing all of them. onActivityResult handles contact picks for SMS, permission
 * and restart requests, and Tencent and Weibo results, with BaseUiListener posting share outcomes
 * to the application Handler.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.QqShareListener;
import cn.ab.xz.util.TencentSdk;
import cn.ab.xz.util.ShareResult;
import cn.ab.xz.util.PermissionUtil;
import cn.ab.xz.util.WeiboLogin;
import cn.ab.xz.util.RomUtil;
import cn.ab.xz.util.PageViewTracker;
import cn.ab.xz.util.ProcessKiller;
import cn.ab.xz.util.InputConfirmListener;
import cn.ab.xz.util.DialogDismissListener;
import cn.ab.xz.util.PromptConfirmListener;
import cn.ab.xz.util.WarningCancelListener;
import cn.ab.xz.util.ShareSuccessTask;
import cn.ab.xz.util.ShareAlertTask;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.InputDialogFragment;
import cn.ab.xz.util.ShareManager;
import cn.ab.xz.util.BaseDialog;
import cn.ab.xz.util.ContactsSmsUtils;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ActivityProvider;
import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.UrlUtils;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityShareInfo;
import com.jalvorix.mobao.android305.entity.newmall.ShareMessage;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.receiver.SendSmsReceiver;
import com.jalvorix.mobao.android305.service.DaemonService;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity
    implements View.OnClickListener, ActivityProvider {

    // store activityRef ,through which to get current activity
    private static WeakReference<BaseActivity> currentActivityRef;
    /**
     * One listener shared by every screen, created on the first getBaseUiListener call.
     */
    private static BaseUiListener baseUiListener;
    /**
     * Live screens in creation order: each is added in onCreate and removed in onDestroy, and
     * quitAll empties the list at once.
     */
    private static List<BaseActivity> activityStack = new ArrayList<BaseActivity>();
    /**
     * Two back presses on a lone screen or on HomeActivity within this many milliseconds close the
     * app.
     */
    private static int exitIntervalMs = 2000;
    public static final String PUSH_INTENT = "PUSH_INTENT";
    public static String CROP_HEADER_ICON_NAME = "cropped.jpg";
    protected boolean destroyed;
    private InputDialogFragment phoneInputDialog;
    public CommonPromptDialogFragment promptDialog;
    public RelativeLayout headerBackButton;
    public RelativeLayout headerSettingButton;
    public RelativeLayout headerShareButton;
    public View headerLayout;
    public TextView headerTitleView;
    private View rightTextContainer;
    private TextView rightTextView;
    protected View rightImgContainer;
    protected ImageView rightImgButton;
    private BaseDialog progressDialog;
    private PageViewTracker userStatistic;
    protected View contentView;
    /**
     * Starts at 0, so the first back press always falls outside the exit interval.
     */
    private long lastBackPressTime = 0;
    /**
     * The layout must include the header ids looked up in onCreate, because their click listeners
     * are set without null checks.
     */
    protected abstract int getLayoutResId();

    /**
     * 退出应用
     */
    public void exitApp() {

        // Stops DaemonService, then finishes every screen in activityStack; an exception from
        // either step is ignored.
        try {
            stopService(new Intent(BaseActivity.this,
                DaemonService.class));
            quitAll();
        } catch (Exception e) {

        }
    }

    public void finishWithBottomExit() {
        finish();
        // finish already set its own transition; this later call replaces it with the bottom-exit
        // animation.
        overridePendingTransition(R.anim.trans_no_animation,
            R.anim.trans_bottom_exit);
    }

    /**
     * send sms from sms Activity
     */
    public static void sendSmsFromActivity(BaseActivity activity, String mNumber) {
        // Static entry to the private sendSms for callers that hold only the activity.
        activity.sendSms(mNumber);

    }

    /**
     * Returns the phone number input dialog of the given activity.
     */
    public static InputDialogFragment getPhoneInputDialog(BaseActivity activity) {
        return activity.phoneInputDialog;
    }

    /**
     * send sms
     */
    private void sendSms(String mNumber) {
        // The delivery PendingIntent broadcasts to SendSmsReceiver with the number as
        // PHONE_NUMBER; the 1234 passed below is the same value onActivityResult checks in its SMS
        // branch.
        Intent intent = new Intent(this, SendSmsReceiver.class);
        intent.putExtra("PHONE_NUMBER", mNumber);
        PendingIntent deliverIntent = PendingIntent.getBroadcast(
            BaseApplication.getContext(), 1235, intent, 0);
        ContactsSmsUtils.sendSms(this, mNumber, 1234,
            ShareManager.getShareText(),
            deliverIntent);
        LogUtil.debug("BaseActivityTag", "CONTENT==" + ShareManager.getShareText());

    }


    @Override
    public void setProgressVisible(boolean visible) {
        // Hiding when no dialog exists yet does nothing, and the first show builds the dialog. It
        // is shown only while the activity is not finishing, so a show request during finish
        // dismisses it instead.
        if (visible || progressDialog != null) {
            if (progressDialog == null) {
                View progressContentView = View.inflate(this, R.layout.common_progressbar,
                    null);
                progressDialog = new BaseDialog(this, progressContentView);
            }
            if (visible && !isFinishing()) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    public void setHeaderVisible(boolean isVisible) {
        if (isVisible) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    public void setBackButtonVisible(boolean isVisible) {
        if (isVisible) {
            headerBackButton.setVisibility(View.VISIBLE);
        } else {
            headerBackButton.setVisibility(View.GONE);
        }
    }

    public void setShareButtonVisible(boolean isVisible) {
        if (isVisible) {
            headerShareButton.setVisibility(View.VISIBLE);
        } else {
            headerShareButton.setVisibility(View.GONE);
        }
    }

    public void setSettingButtonVisible(boolean isVisible) {
        if (isVisible) {
            headerSettingButton.setVisibility(View.VISIBLE);
        } else {
            headerSettingButton.setVisibility(View.GONE);
        }
    }

    public void setHeaderTitle(String title) {
        headerTitleView.setText(title);
    }

    /**
     * Setting the text also makes the container visible; setRightVisible(false) hides it again.
     */
    public void setRightTextButton(String btnRightText) {
        rightTextView.setText(btnRightText);
        rightTextContainer.setVisibility(View.VISIBLE);
    }

    public void setRightTextBackground(int resId) {
        rightTextView.setBackgroundResource(resId);
    }

    /**
     * Empty hook that onClick calls for the right-hand header text; subclasses override it.
     */
    public void onRightTxtClick(View view) {
    }

    public void onRightImgBtnClick(View view) {
    }

    @Override
    public void finish() {
        // Every finish gets this transition; finishSuper skips it.
        super.finish();
        overridePendingTransition(R.anim.trans_pre_enter,
            R.anim.trans_next_exit);
    }

    public void setHeaderTitleRes(int strRes) {
        headerTitleView.setText(strRes);
    }

    // Further names the mall and coin screens use for the header and loading calls above.
    public void showLoading(boolean visible) { setProgressVisible(visible); }

    public void setLoading(boolean visible) { setProgressVisible(visible); }

    public void setLoadingVisible(boolean visible) { setProgressVisible(visible); }

    public boolean isActive() { return isAlive(); }

    public void showBackButton(boolean visible) { setBackButtonVisible(visible); }

    public void setBackVisible(boolean visible) { setBackButtonVisible(visible); }

    public void showHeaderBack(boolean visible) { setBackButtonVisible(visible); }

    public void showTitleBar(boolean visible) { setHeaderVisible(visible); }

    public void setTitleBarVisible(boolean visible) { setHeaderVisible(visible); }

    public void showHeaderSetting(boolean visible) { setSettingButtonVisible(visible); }

    /** The coin balance a page shows in its header (R.id.main_header_coin_balance), where it has one. */
    public void showHeaderBalance(boolean visible) {
        View balance = findViewById(R.id.main_header_coin_balance);
        if (balance != null) {
            balance.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the no-network view a page has in place of its content (R.id.no_network), where it
     * has one; the progress dialog stays up only when loading is true.
     */
    public void showNoNetwork(boolean loading) {
        // This method only makes the no-network view visible and never hides it.
        setProgressVisible(loading);
        View noNetwork = findViewById(R.id.no_network);
        if (noNetwork != null) {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    public void setSettingIconVisible(boolean visible) { setSettingButtonVisible(visible); }

    public void setTitleRes(int strRes) { setHeaderTitleRes(strRes); }

    public void setTitleText(String title) { setHeaderTitle(title); }

    public void setTitleString(String title) { setHeaderTitle(title); }

    public void showRightButton(boolean visible) { setRightVisible(visible); }

    public void setRightVisible(boolean visible) {
        rightTextContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImageRes(int resId) { rightImgButton.setImageResource(resId); }

    public void showRightImageButton(boolean visible) {
        rightImgContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getResString(int resId) { return getString(resId); }

    public void launchActivity(Intent intent) { startActivity(intent); }

    public Context getContext() { return this; }

    /**
     * A commodity's share of the page at url: each channel's title, description and picture from
     * the commodity's shareMessage, else its name, description and thumbnail.
     */
    public static CommodityShareInfo buildShareInfo(String transactionId, CommodityDetailItem commodity, String url) {
        // Example: a wechatTitle of "Sale" with an empty wechatDescription gives the title "Sale"
        // and the commodity's own description for "wechat", because each field falls back on its
        // own.
        CommodityShareInfo info = new CommodityShareInfo();
        info.transactionId = transactionId;
        info.shareCommodityUrl = url;
        // The "zchat" row has only nulls, so that channel always uses the commodity's own name,
        // description and thumbnail.
        ShareMessage m = commodity.shareMessage != null ? commodity.shareMessage : new ShareMessage();
        String[][] channels = {{"wechat", m.wechatTitle, m.wechatDescription, m.wechatImgUrl},
                {"circle", m.circleTitle, m.circleDescription, m.circleImgUrl},
                {"qq", m.qqTitle, m.qqDescription, m.qqImgUrl},
                {"qzone", m.qzoneTitle, m.qzoneDescription, m.qzoneImgUrl},
                {"weibo", m.weiboTitle, m.weiboDescription, m.weiboImgUrl},
                {"zchat", null, null, null}};
        // Each of the six channel keys gets an entry in all three maps, taken from its row when
        // non-empty and from the commodity otherwise.
        for (String[] c : channels) {
            info.shareTitle.put(c[0], TextUtils.isEmpty(c[1]) ? commodity.commodity.getCommodityName() : c[1]);
            info.shareDescription.put(c[0], TextUtils.isEmpty(c[2]) ? commodity.commodity.getCommodityDescription() : c[2]);
            info.shareCommodityThumbnail.put(c[0], TextUtils.isEmpty(c[3]) ? commodity.commodity.getThumbnail() : c[3]);
        }
        return info;
    }

    /** A commodity's share of its own detail page (the commodity detail's share button). */
    public static CommodityShareInfo buildShareParams(String transactionId, CommodityDetailItem commodity) {
        // The share URL is the commodity detail endpoint with commodityId appended.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("commodityId", commodity.commodity.getCommodityId());
        return buildShareInfo(transactionId, commodity,
                UrlUtils.appendParams(ApiUrls.Endpoints.getCommodityDetailUrl(), params));
    }

    /**
     * Set from the PUSH_INTENT extra by handlePushIntent. When true, the back button is hidden and
     * onBackPressed may open HomeActivity.
     */
    public boolean fromPush = false;

    protected void handlePushIntent(Intent data) {
        // A null intent leaves the flag as it was; a non-null intent without the extra resets it
        // to false.
        if (data != null) {
            fromPush = data.getBooleanExtra(PUSH_INTENT, false);
        }
        if (fromPush) {
            // Only hides the back button; nothing here shows it again when a later intent is not
            // from a push.
            headerBackButton.setVisibility(View.GONE);
        }

    }

    /** The title a page opened with setArguments shows in its header. */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static void setArguments(Intent intent, String title) {
        intent.putExtra(EXTRA_TITLE, title);
    }

    /**
     * Returns 10103 or 10104, whichever of these Tencent result codes was handled last, or 0
     * before either has been handled.
     */
    public static int getLastRequestCode() {
        return lastRequestCode;
    }

    private static int lastRequestCode;

    /**
     * Calls the framework method directly, so the transition added in startActivity is not
     * applied.
     */
    public void startActivityDirect(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Runs in onCreate after the header fields are set and before handlePushIntent and page
     * tracking.
     */
    protected abstract void initView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each listed request code has its own branch; any other code goes to the Weibo and
        // Tencent handlers in the last branch.
        if (requestCode == 1007) {
            // When RomUtil.isAdAllowed returns true, the user gets a notice and the permission
            // settings open; otherwise only a log line is written.
            if (RomUtil.isAdAllowed(this)) {
                LogUtil.debug("windowOpenTest", "false");
                Misc.alert(R.string.miui_text_1);
                PermissionUtil.openPermissionSettings(this);
            } else {
                LogUtil.debug("windowOpenTest", "true");
            }

        } else if (requestCode == 10011) {
            Handler handler = new Handler();
            // ProcessKiller runs 1.5 s later on a Handler of the main thread.
            handler.postDelayed(new ProcessKiller(this), 1500);
        } else if (requestCode == 123) {
            // A cancelled pick does nothing. A picked contact with no phone number, or any error
            // while reading it, falls back to manual entry.
            if (resultCode == RESULT_OK) {
                try {
                    Uri result = data.getData();
                    List<String> phones = ContactsSmsUtils.queryFirstPhone(
                        BaseApplication.getContext(), result);
                    if (phones != null && !phones.isEmpty()) {
                        sendSms(phones.get(0));
                    } else {
                        showPhoneInputDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showPhoneInputDialog();
                }
            }
        } else if (requestCode == 1234) {
            LogUtil.debug("BaseActivityTag",
                "SEND_MESSAGE_FROM_SYSTEM_SMS_ACTIVITY==" + resultCode);
            // Any result other than RESULT_OK reports a failed send.
            if (resultCode != RESULT_OK) {
                Misc.alert("发送短信失败");
            }

        } else {

            // The Weibo SSO handler receives every unmatched result while a login is in progress.
            if (WeiboLogin.ssoHandler != null) {
                WeiboLogin.ssoHandler.handleResult(requestCode, resultCode, data);
            }
            if (requestCode == 10103) {
                // The code is recorded before forwarding, so listeners can read it through
                // getLastRequestCode.
                lastRequestCode = 10103;
                TencentSdk.handleActivityResult(requestCode, resultCode, data,
                    getBaseUiListener());
            } else if (requestCode == 10104) {
                lastRequestCode = 10104;
                TencentSdk.handleActivityResult(requestCode, resultCode, data,
                    getBaseUiListener());
            }
        }
    }

    private void showPhoneInputDialog() {
        // Built once and reused; its content is cleared on each show.
        if (phoneInputDialog == null) {
            phoneInputDialog = InputDialogFragment.create(this)
                .setTopText(R.string.mannual_input_phone_number)
                .setMoneyText("").setInputType(InputType.TYPE_CLASS_NUMBER)
                .setCancelListener(new DialogDismissListener(this))
                .setConfirmListener(
                    new InputConfirmListener(this));
        }
        phoneInputDialog.setContent("");
        phoneInputDialog.show(this.getSupportFragmentManager(),
            "phoneNumber");
    }

    @Override
    public void onBackPressed() {
        // Four cases are checked in order. A lone screen opened from a push, with a valid token
        // and not HomeActivity, opens HomeActivity and finishes. A first press, or one more than
        // exitIntervalMs after the last, on a lone screen or on HomeActivity shows the exit hint.
        // A non-home screen with others behind it just finishes. Otherwise, for example
        // HomeActivity pressed at 0 ms and again at 1,500 ms, every other screen is finished, then
        // this one, and the image memory cache is cleared.
        if (activityStack.size() <= 1 && fromPush
            && UserSecretInfoUtil.tokenIsAvailable() && !(this instanceof HomeActivity)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (System.currentTimeMillis()
            - lastBackPressTime > exitIntervalMs && (activityStack.size() <= 1 || this instanceof HomeActivity)) {
            Misc.alert(R.string.exit_msg);
            lastBackPressTime = System.currentTimeMillis();
        } else if (activityStack.size() > 1 && !(this instanceof HomeActivity)) {
            this.finish();
        } else {
            quitAllExclusiveThis(this);
            finishSuper();
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    @Override
    public void onClick(View v) {
        // The settings and share buttons also send clicks here but fall through to default;
        // subclasses handle them by overriding onClick.
        switch (v.getId()) {
            case R.id.main_header_iv_back:
                finish();
                break;

            case R.id.main_header_right_txt_container:
                onRightTxtClick(v);
                break;

            case R.id.main_header_right_img_btn_container:
                onRightImgBtnClick(v);
                break;

            default:
                break;
        }
    }

    /**
     * Created lazily without locking; its callers run on the main thread in onActivityResult.
     */
    public static BaseUiListener getBaseUiListener() {
        if (baseUiListener == null) {
            baseUiListener = new BaseUiListener();
        }
        return baseUiListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Drops the support library's saved fragment state before super.onCreate reads it, so
            // no fragments are restored from it.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Registered before the layout is built, so activityStack already includes this screen
        // during initView.
        activityStack.add(this);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseActivity.logActivityCreate(this.getClass().getSimpleName());
        // setContentView comes after requestWindowFeature, which Android refuses once content has
        // been added.
        View childView = View.inflate(this, getLayoutResId(), null);
        contentView = childView;
        setContentView(childView);
        // Binding needs the content view set just above.
        ButterKnife.bind(this);
        this.headerLayout = findViewById(R.id.main_header);
        this.headerBackButton = (RelativeLayout) findViewById(R.id.main_header_iv_back);
        this.headerSettingButton = (RelativeLayout) findViewById(R.id.main_header_iv_setting);
        this.headerShareButton = (RelativeLayout) findViewById(R.id.main_header_share);
        this.headerTitleView = (TextView) findViewById(R.id.main_header_content_tv);

        headerSettingButton.setOnClickListener(this);
        headerBackButton.setOnClickListener(this);
        headerShareButton.setOnClickListener(this);
        rightTextContainer = findViewById(R.id.main_header_right_txt_container);
        rightTextView = (TextView) findViewById(R.id.main_header_right_text);
        rightImgContainer = findViewById(R.id.main_header_right_img_btn_container);
        rightImgButton = (ImageView) findViewById(R.id.main_header_right_img_btn);
        rightTextContainer.setOnClickListener(this);
        rightImgContainer.setOnClickListener(this);
        initView();
        handlePushIntent(getIntent());
        // Created last in onCreate; onResume and onPause rely on it for beginPage and endPage.
        userStatistic = new PageViewTracker(
            UserSecretInfoUtil.getUserId(), UserSecretInfoUtil.readAccessToken().getToken(),
            this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still on screen before the screen goes away.
        setProgressVisible(false);
        destroyed = true;
        activityStack.remove(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the push flag when an existing instance receives a new intent.
        handlePushIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userStatistic.endPage(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updated on every resume, so getInstance gives the screen most recently brought to the
        // front.
        BaseActivity.currentActivityRef = new WeakReference<BaseActivity>(this);
        userStatistic.beginPage();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this class slides the new screen in; startActivityDirect avoids the
        // transition.
        overridePendingTransition(R.anim.trans_next_enter,
            R.anim.trans_pre_exit);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.trans_next_enter,
            R.anim.trans_pre_exit);
    }

    public void finishSuper() {
        // Finishes without the transition set in finish; the quit helpers and back handling use
        // it.
        super.finish();
    }

    /**
     * Returns the most recently resumed BaseActivity, or null if there is none.
     */
    public static BaseActivity getInstance() {
        BaseActivity result = null;
        if (currentActivityRef != null && currentActivityRef.get() != null) {
            result = currentActivityRef.get();
        }
        return result;
    }

    public static void logActivityCreate(String activityName) {
        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<String, Object>();
        extraMap.put("PageName", activityName);
        Misc.basicLogInfo("PageCreated", extraMap);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null before the window has a view, and in that case nothing
        // happens.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void quitAll() {
        Iterator<BaseActivity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            // The iterator removes each entry as it is finished, so the list is empty afterwards
            // and the later remove in each onDestroy finds nothing.
            iterator.next().finishSuper();
            iterator.remove();
        }
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void quitAllExclusive(Class c) {
        // Compares class names, so every instance of class c stays open; the finished entries
        // leave the list only in their own onDestroy.
        for (BaseActivity bd : activityStack) {
            if (!(bd.getClass().getName().equals(c.getName()))) {
                bd.finishSuper();
            }
        }
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void quitAllExclusiveThis(BaseActivity c) {

        // Compares by identity, so only the instance c stays open.
        for (BaseActivity bd : activityStack) {
            if (bd != c) {
                bd.finishSuper();
            }
        }
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !destroyed;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showProgress(boolean show) {
        setProgressVisible(show);
    }

    @Override
    public boolean isActivityRunning() {
        return isAlive();
    }

    /**
     * 显示拨打电话的提示框
     */
    public void showPromptDialog() {
        // Built once with the call-number texts and listeners, then reused for each show.
        if (promptDialog == null) {
            promptDialog = CommonPromptDialogFragment.create(this)
                .setTitle(getResources().getString(R.string.call_number))
                .setSubtitle(getResources().getString(R.string.call_note))
                .setCancelText(getResources()
                    .getString(R.string.mall_cancel_call))
                .setConfirmText(getResources()
                    .getString(R.string.mall_call_now))
                .setCancelListener(new WarningCancelListener(this))
                .setConfirmListener(new PromptConfirmListener(this));
        }

        promptDialog.show(getSupportFragmentManager(), "prompt_dialog");
    }

    /**
     * Posts share outcomes to the application Handler so their UI work runs on the main thread.
     * onComplete reacts only to a JSONObject response, and onCancel does nothing.
     */
    public static class BaseUiListener implements QqShareListener {

        /**
         * Instances are made only inside BaseActivity, which shares one through getBaseUiListener.
         */
        private BaseUiListener() {
        }

        @Override
        public void onComplete(Object response) {
            if (response instanceof JSONObject) {
                BaseApplication.getHandler()
                    .post(new ShareSuccessTask(BaseUiListener.this));
            }

        }

        @Override
        public void onResult(ShareResult result) {
            BaseApplication.getHandler().post(
                new ShareAlertTask(BaseUiListener.this, result));
        }

        @Override
        public void onCancel() {
        }
    }
}
