/*
 * Builds the settings screen: header, version row, switches for Wi-Fi-only download and the
 * screen-on ad, account, feedback, log, scan, exit and download controls. Some clicks go to this
 * activity's onClick and others to helper listener objects that are handed the activity. The
 * update and download callbacks stop the upgrade row's icon animation, show or dismiss dialogs,
 * and pass progress to a DownloadPresenter. The public static getters and setters give those
 * outside listener classes access to private fields such as the dialogs and the presenter. Dialogs
 * are built on first need and reused after that.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.AppHelper;
import cn.ab.xz.util.BaseDialog;
import cn.ab.xz.util.CancelDialogListener;
import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.ConfirmDialogListener;
import cn.ab.xz.util.DebugLog;
import cn.ab.xz.util.DeviceConfig;
import cn.ab.xz.util.DownloadEvent;
import cn.ab.xz.util.DownloadFailedTask;
import cn.ab.xz.util.DownloadFileUtils;
import cn.ab.xz.util.DownloadPresenter;
import cn.ab.xz.util.FeedbackClickListener;
import cn.ab.xz.util.LogoutHelper;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.ProgressUpdateRunnable;
import cn.ab.xz.util.ResultCallback;
import cn.ab.xz.util.SettingToggleListener;
import cn.ab.xz.util.SettingWifiSwitchListener;
import cn.ab.xz.util.UpdateDownloadClickListener;
import cn.ab.xz.util.UpgradeProgressDialog;
import cn.ab.xz.util.VersionPolicyClickListener;
import cn.ab.xz.util.VersionTapListener;
import cn.ab.xz.util.VersionUpdater;
import cn.ab.xz.util.WxAuthRequests;
import cn.ab.xz.util.LantavoAdSwitchListener;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ReleaseVersionInfo;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.AccountManagerActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.SettingRelativeLayout;
import com.jalvorix.mobao.android305.view.user.PersonalSetting;

import java.io.File;

public class SettingActivity extends BaseActivity implements VersionUpdater.UpdateListener, ResultCallback {
    private static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Created in initView with this activity as its listener, and exposed to outside listeners
     * through getUpdateChecker.
     */
    private VersionUpdater updateChecker;
    /**
     * These four views belong to updateDialog and are assigned only when that dialog is first
     * inflated; later offers reuse them.
     */
    private TextView updateTitleView;
    private TextView updateDescView;
    private TextView updateNextView;
    private TextView updateNowView;
    private SettingRelativeLayout currentVersionItem;
    private SettingRelativeLayout screenOnAdItem;
    private SettingRelativeLayout wifiDownloadItem;
    private SettingRelativeLayout upgradeItem;
    private PersonalSetting feedbackItem;
    private PersonalSetting accountManagerItem;
    private Button exitButton;
    private Button reportLogButton;
    private Button viewLogButton;
    private Button payButton;
    private Button downloadButton;

    /**
     * Built once in onUpToDate; its confirm view routes to onClick, whose setting_dialog_confirm
     * case dismisses it.
     */
    private BaseDialog notNeedUpdateDialog;
    private LinearLayout scanLayout;
    private BaseDialog updateDialog;
    /**
     * Stays null until the first exit click; exitToHome dismisses it without a null check, so it
     * must have been created first.
     */
    private CommonPromptDialogFragment exitDialog;
    /**
     * Assigned only from outside through setPresenter; onStatusChanged, onUrlLoaded and
     * onUrlFailed use it unchecked, so it must be set before a download reports back.
     */
    private DownloadPresenter presenter;
    /**
     * Assigned from outside through setLoadingDialog; every callback checks it for null before
     * dismissing.
     */
    private UpgradeProgressDialog loadingDialog;

    /**
     * These static accessors expose private state and private steps to helper listener classes in
     * another package, which receive the activity as a parameter.
     */
    public static CommonPromptDialogFragment getExitDialog(SettingActivity activity) {
        return activity.exitDialog;
    }

    public static Button getExitButton(SettingActivity activity) {
        return activity.exitButton;
    }

    public static PersonalSetting getFeedbackItem(SettingActivity activity) {
        return activity.feedbackItem;
    }

    public static UpgradeProgressDialog getLoadingDialog(SettingActivity activity) {
        return activity.loadingDialog;
    }

    public static void setLoadingDialog(SettingActivity activity, UpgradeProgressDialog dialog) {
        activity.loadingDialog = dialog;
    }

    public static DownloadPresenter getPresenter(SettingActivity activity) {
        return activity.presenter;
    }

    public static void setPresenter(SettingActivity activity, DownloadPresenter presenter) {
        activity.presenter = presenter;
    }

    public static VersionUpdater getUpdateChecker(SettingActivity activity) {
        return activity.updateChecker;
    }

    public static BaseDialog getUpdateDialog(SettingActivity activity) {
        return activity.updateDialog;
    }

    public static void hideUpgradeLoadingOf(SettingActivity activity) {
        activity.hideUpgradeLoading();
    }

    /**
     * Performs the full logout-and-return-home sequence of exitToHome.
     */
    public static void callLogout(SettingActivity activity) {
        activity.exitToHome();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_fragment;
    }

    @Override
    protected void initView() {
        // Shows a header with a back button and title but no settings button, since this is the
        // settings screen itself.
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(false);
        setHeaderTitleRes(R.string.setting_name);
        updateChecker = new VersionUpdater(this);
        currentVersionItem = (SettingRelativeLayout) findViewById(R.id.setting_current_version);
        upgradeItem = (SettingRelativeLayout) findViewById(R.id.setting_upgrade);
        wifiDownloadItem = (SettingRelativeLayout) findViewById(R.id.setting_wifi_download);
        screenOnAdItem = (SettingRelativeLayout) findViewById(R.id.setting_show_screen_on_ad);
        viewLogButton = (Button) findViewById(R.id.setting_view_log);
        reportLogButton = (Button) findViewById(R.id.setting_reportLog);
        scanLayout = (LinearLayout) findViewById(R.id.setting_scan);
        exitButton = (Button) findViewById(R.id.exit_button);
        // The exit, download, pay, log, account and scan controls all report to this activity's
        // onClick, which switches on the view id.
        exitButton.setOnClickListener(SettingActivity.this);
        downloadButton = (Button) findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
        viewLogButton.setOnClickListener(SettingActivity.this);
        reportLogButton.setOnClickListener(SettingActivity.this);
        if (DeviceConfig.DEBUG_MODE) {
            viewLogButton.setVisibility(View.VISIBLE);
        }
        accountManagerItem = (PersonalSetting) findViewById(R.id.setting_account_manager);
        feedbackItem = (PersonalSetting) findViewById(R.id.setting_feedback);
        accountManagerItem.setOnClickListener(SettingActivity.this);
        // Feedback taps go to a separate listener that holds the activity, which is why
        // getFeedbackItem exists.
        feedbackItem.setOnClickListener(new FeedbackClickListener(SettingActivity.this));
        // Debug builds append the channel to the version text, for example "versionName:channel",
        // and show the scan row; release builds show only the version name and hide the row.
        if (LogUtil.DEBUG) {
            currentVersionItem.setRightText(Misc.getVersionName(BaseApplication.getContext()) + ":" + Misc.getChannelValue());
            scanLayout.setVisibility(View.VISIBLE);
            scanLayout.setOnClickListener(this);
        } else {
            currentVersionItem.setRightText(Misc.getVersionName(BaseApplication.getContext()));
            scanLayout.setVisibility(View.GONE);
        }
        upgradeItem.setUpgradeListener(new SettingToggleListener(this));
        // This runs after the DeviceConfig.DEBUG_MODE check above, so LogUtil.DEBUG decides the
        // log button's final visibility.
        if (LogUtil.DEBUG) {
            viewLogButton.setVisibility(View.VISIBLE);
        } else {
            viewLogButton.setVisibility(View.GONE);
        }
        initSwitches();
        initVersionClick();

    }

    private void initSwitches() {
        // Reads "limit_wifi" from the "configure" store and defaults to true, so the Wi-Fi-only
        // switch starts on when nothing has been saved.
        boolean wifi_status = AppConfigUtil.getBoolean(BaseApplication.getContext(), "configure", "limit_wifi", true);
        wifiDownloadItem.setOpen(wifi_status);
        wifiDownloadItem.setOpenListener(new SettingWifiSwitchListener(this));
        // The ad switch shows the current AdShowConfigModel setting; each switch's changes go to
        // its own listener object.
        boolean show_ad_status = AdShowConfigModel.isShowLantavoAd();
        screenOnAdItem.setOpen(show_ad_status);
        screenOnAdItem.setOpenListener(new LantavoAdSwitchListener(this));
    }

    private void hideUpgradeLoading() {
        // The null check covers an update callback that arrives before initView has assigned
        // upgradeItem.
        if (upgradeItem != null) {
            upgradeItem.clearIconAnimation();
        }
    }

    /**
     * Dismisses the exit dialog, re-enables the exit button and logs the user out with the current
     * time in milliseconds. It then opens HomeActivity and finishes this activity so Back does not
     * return to settings.
     */
    private void exitToHome() {
        exitDialog.dismiss();
        exitButton.setEnabled(true);
        LogoutHelper.logoutUser(SettingActivity.this, true, System.currentTimeMillis());
        Intent intent = new Intent(SettingActivity.this,
                HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void initVersionClick() {
        currentVersionItem.setOnClickListener(new VersionTapListener(this));
    }

    public final long[] clickTimes = new long[3];

    @Override
    public void onClick(View v) {
        // The base class handles the click first; afterwards only the ids below are acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.setting_view_log:
                Intent logIntent = new Intent(this, LogActivity.class);
                startActivity(logIntent);
                break;
            case R.id.exit_button:
                // The dialog is built once, tagged with dialog_type 1 in its arguments, and reused
                // for every later exit click.
                if (exitDialog == null) {
                    exitDialog = CommonPromptDialogFragment.create(this)
                            .setTitle(getResources().getString(R.string.exit_prompt_text))
                            .setCancelText(getResources().getString(R.string.cancel))
                            .setConfirmText(getResources().getString(R.string.confirm))
                            .setCancelListener(new CancelDialogListener(this))
                            .setConfirmListener(new ConfirmDialogListener(this));
                    Bundle bundle = new Bundle();
                    bundle.putInt("dialog_type", 1);
                    exitDialog.setArguments(bundle);
                }
                exitDialog.show(getSupportFragmentManager(), "prompt_dialog");
                break;
            case R.id.setting_account_manager:
                Intent accountIntent = new Intent(this, AccountManagerActivity.class);
                startActivity(accountIntent);
                break;
            case R.id.setting_scan:
                Intent scanIntent = new Intent(this, MipcaActivityCapture.class);
                startActivity(scanIntent);
                break;
            // This id belongs to the confirm view of the up-to-date dialog, which onUpToDate wired
            // to this listener.
            case R.id.setting_dialog_confirm:
                if (notNeedUpdateDialog != null) {
                    notNeedUpdateDialog.dismiss();
                }
                break;
            case R.id.download_button:

                // Logs the user id, then sends an authorization request with a fixed scope, state
                // and transaction through the application-wide wxApi.
                DebugLog.logDebug(UserSecretInfoUtil.getUserId());
                WxAuthRequests.WxAuthRequest request = new WxAuthRequests.WxAuthRequest();
                request.scope = "snsapi_userinfo";
                request.state = "dog_test";
                request.transaction = "OthersLogin";
                BaseApplication.wxApi.sendReq(request);

                break;

        }
    }

    private void logout() {
        exitToHome();
    }

    @Override
    public void onUpToDate() {
        hideUpgradeLoading();

        if (notNeedUpdateDialog == null) {
            View root = View.inflate(BaseApplication.getContext(), R.layout.dialog_not_need_update, null);
            TextView versionName = (TextView) root.findViewById(R.id.setting_dialog_version_name);
            TextView confirm = (TextView) root.findViewById(R.id.setting_dialog_confirm);
            confirm.setOnClickListener(this);
            versionName.setText(String.format(getString(R.string.version_name),
                    Misc.getVersionName(BaseApplication.getContext())));
            notNeedUpdateDialog = new BaseDialog(this, root);
            notNeedUpdateDialog.setCanceledOnTouchOutside(false);
        }
        notNeedUpdateDialog.show();

    }

    @Override
    public void onUpdateAvailable(final ReleaseVersionInfo updateData, boolean devVersion) {
        if (updateData != null) {
            hideUpgradeLoading();
            // The dialog is inflated only once, but its texts and button listeners are reset on
            // every call so it always shows the latest offer.
            if (updateDialog == null) {
                View root = View.inflate(this, R.layout.dialog_update, null);
                updateTitleView = (TextView) root.findViewById(R.id.update_title);
                updateDescView = (TextView) root.findViewById(R.id.update_desc);
                updateNextView = (TextView) root.findViewById(R.id.update_next);
                updateNowView = (TextView) root.findViewById(R.id.update_now);
                updateDialog = new BaseDialog(this, root);
            }

            // The title is the app name followed by update_version formatted with the offered
            // version name.
            updateTitleView.setText(getResources().getString(R.string.app_name) + String.format(getResources().getString(R.string.update_version), updateData.getVersionName()));
            updateDescView.setText(updateData.getReleaseNotes());
            //设置点击监听
            updateNextView.setOnClickListener(new VersionPolicyClickListener(this, updateData));
            // Both buttons get new listeners bound to this updateData, which replace any from an
            // earlier offer.
            updateNowView.setOnClickListener(new UpdateDownloadClickListener(this, updateData));
            updateDialog.show();
        }
    }

    @Override
    public void onStatusChanged(int timestamp, int totalSize, final int progress, String fileName) {
        DownloadEvent event = new DownloadEvent(progress, fileName);
        presenter.updateProgress(event);
        this.runOnUiThread(new ProgressUpdateRunnable(this, progress, fileName));
    }

    @Override
    public void onFinished() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseApplication.getHandler().post(new DownloadFailedTask(this));
    }

    @Override
    public void onUrlLoaded(String path) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The reported path is turned into a local file path and handed to the installer before
        // progress reporting stops.
        String packageFile = DownloadFileUtils.getFilePath(path);
        AppHelper.installApk(packageFile);
        presenter.cancel();//取消进度更新通知
    }

    @Override
    public void onUrlFailed(String fileName) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BaseApplication.getHandler().post(new DownloadFailedTask(this));
        presenter.cancel();//取消进度更新通知
    }

    @Override
    public void onCheckFailed() {
        // A failed check also stops the upgrade animation, then shows the upgrade_2 alert.
        hideUpgradeLoading();
        Misc.alertPager(R.string.upgrade_2);
    }
}
