/*
 * Phone-and-password login screen. initView wires the view fields and attaches helper listener
 * objects for focus and text changes. Those helpers, and the login result callback, reach back
 * into this activity through the public static accessors at the bottom. A login click validates
 * the input, shows the loading state and calls AccountApi.loginTv with the phone, the MD5 of the
 * password, device details and a LoginResultCallback. The username field is refilled from the
 * stored config phone, or from text held across a pause, each time the screen is set up or
 * resumed. In debug builds a button switches between test and production servers.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ab.xz.util.ApiUrls;
import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.AppConfigUtil;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.LoginButtonStateListener;
import cn.ab.xz.util.LoginInputWatcher;
import cn.ab.xz.util.LoginKeyboardHideListener;
import cn.ab.xz.util.LoginKeyboardShowListener;
import cn.ab.xz.util.LoginResultCallback;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.NetworkUtil;
import cn.ab.xz.util.ServerConfig;
import cn.ab.xz.util.StatLogger;
import cn.ab.xz.util.StatisticsHelper;
import cn.ab.xz.util.UpgradeController;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;
import com.jalvorix.network.exception.ResponseException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private UpgradeController loginPresenter;
    private ScrollView scrollView;
    private LinearLayout scrollToLayout;
    private Button loginButton;
    /**
     * Trimmed username taken from the field on the last login click.
     */
    private String loginUsername;

    private Button environmentButton;
    private LinearLayout backLayout;
    private LoginLinearLayout usernameLayout;
    private LoginLinearLayout passwordLayout;
    /**
     * Username text captured in onPause, so fillUsername can put back what the user had typed.
     */
    private String pausedUsername;

    private ImageView usernameCleanButton;
    private ImageView passwordVisibleButton;
    private ImageView passwordCleanButton;
    private TextView forgetPasswordText;
    private TextView registerText;

    /**
     * Phone that fillUsername compares with the stored config value; outside classes can also set
     * it through setSavedPhone.
     */
    private String savedPhone;
    /**
     * Read and written only through the static getEnabledFlag and setEnabledFlag accessors; starts
     * as true.
     */
    private Boolean enabledFlag = true;

    public static final String SKIP_TO_ACTIVITY_GUIDANCE_FRAGMENT_BUNDLE_NAME = "SKIP_TO_ACTIVITY_GUIDANCE_FRAGMENT_BUNDLE_NAME";
    private boolean passwordVisible = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Stores the PendingIntent under the "activity_class" extra; this class never reads it back.
     */
    public static Intent newIntent(Context context, PendingIntent pendingIntent) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("activity_class", pendingIntent);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_fragment;
    }

    @Override
    protected void initView() {
        setHeaderVisible(false);


        scrollView = (ScrollView) findViewById(R.id.login_scrollView);
        scrollToLayout = (LinearLayout) findViewById(R.id.login_scrollTo);
        backLayout = (LinearLayout) findViewById(R.id.back_layout_in_login_act);

        backLayout.setOnClickListener(this);

        usernameCleanButton = (ImageView) findViewById(R.id.login_username_clean_up);
        // The clear and show-password icons start hidden; the helper listeners get them through
        // the static accessors.
        usernameCleanButton.setVisibility(View.GONE);

        passwordVisibleButton = (ImageView) findViewById(R.id.login_password_visible);
        passwordVisibleButton.setVisibility(View.GONE);
        passwordVisibleButton.setOnClickListener(this);

        passwordCleanButton = (ImageView) findViewById(R.id.login_user_pass_word_clean_up);
        passwordCleanButton.setVisibility(View.GONE);
        passwordCleanButton.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.login_login_button);
        forgetPasswordText = (TextView) findViewById(R.id.login_forget_password);
        forgetPasswordText.setOnClickListener(this);
        registerText = (TextView) findViewById(R.id.login_register);

        usernameLayout = (LoginLinearLayout) findViewById(R.id.login_username);
        usernameLayout.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordLayout = (LoginLinearLayout) findViewById(R.id.login_password);
        // The key listener accepts only the characters listed in the hint_password string, so any
        // other typed character is rejected.
        passwordLayout.setEditTextKeyListener(DigitsKeyListener.getInstance(BaseApplication.getContext().getString(R.string.hint_password)));
        // Masked input by default, matching passwordVisible starting as false.
        passwordLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        environmentButton = (Button) findViewById(R.id.setting_environment);
        environmentButton.setOnClickListener(this);
        // The environment switch is visible only when LogUtil.DEBUG is set.
        if (LogUtil.DEBUG) {
            environmentButton.setVisibility(View.VISIBLE);
        } else {
            environmentButton.setVisibility(View.GONE);
        }

        updateEnvironmentLabel();

        // Each helper is given this activity and works on its views through the public static
        // accessors.
        usernameLayout.setFocusChangedListener(new LoginKeyboardShowListener(this));
        usernameLayout.setTextChangedListener(new LoginInputWatcher(this));
        passwordLayout.setFocusChangedListener(new LoginKeyboardHideListener(this));
        passwordLayout.setTextChangedListener(new LoginButtonStateListener(this));

        getIntent();
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        usernameCleanButton.setOnClickListener(this);
        // Runs after the text listeners are attached, so they also see the prefilled username.
        fillUsername();
    }

    /**
     * Chooses the username text. If savedPhone is set, non-empty and differs from the stored
     * "configure"/"phoneNum" value, the stored value is shown. Otherwise savedPhone takes the
     * stored value, and the field shows pausedUsername if it is non-empty, else the stored phone.
     * Example: stored A, savedPhone B shows A; stored A, savedPhone null, pausedUsername C shows C
     * and sets savedPhone to A.
     */
    private void fillUsername() {
        String phoneNumInConfig = AppConfigUtil.getString(BaseApplication.getContext(), "configure", "phoneNum", "");
        if (savedPhone != null && !savedPhone.isEmpty() && !savedPhone.equals(phoneNumInConfig)) {
            usernameLayout.setETContent(phoneNumInConfig);
        } else {
            savedPhone = phoneNumInConfig;
            if (pausedUsername != null && !pausedUsername.isEmpty()) {
                usernameLayout.setETContent(pausedUsername);
            } else {
                usernameLayout.setETContent(savedPhone);
            }
        }
    }

    private void updateEnvironmentLabel() {
        // The label follows ApiUrls.debug, which the environment button flips.
        if (ApiUrls.debug) {
            environmentButton.setText("当前：测试环境");
        } else {
            environmentButton.setText("当前：正式环境");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_layout_in_login_act:
                super.finishWithBottomExit();
                break;
            case R.id.login_username_clean_up:
                usernameLayout.setETContent("");
                // The username is now empty, so the login button is disabled too.
                loginButton.setEnabled(false);
                break;
            case R.id.login_user_pass_word_clean_up:
                passwordLayout.setETContent("");
                passwordLayout.setEnabled(false);
                break;
            case R.id.login_password_visible:
                // Flip first, then apply, so each tap alternates between masked and visible text.
                passwordVisible = !passwordVisible;
                setPasswordVisible(passwordLayout, passwordVisible);
                break;
            case R.id.login_login_button:
                // Disabled at once so repeated taps cannot start a second attempt; each branch
                // below that does not call login turns it back on.
                loginButton.setEnabled(false);

                loginUsername = usernameLayout.getContent().trim().toString();
                String password = passwordLayout.getContent();
                // The password is checked only when the phone passes InputValidator; an empty
                // password shows the pwd_notempty alert instead of logging in.
                boolean isPhoneCheck = InputValidator.validatePhone(BaseApplication.getContext(), loginUsername, true);
                if (isPhoneCheck) {
                    if (password != null && !password.isEmpty()) {
                        showLoggingIn();
                        login(loginUsername, password);
                    } else {
                        Misc.alertLogin(R.string.pwd_notempty);
                        loginButton.setEnabled(true);
                    }
                } else {
                    loginButton.setEnabled(true);
                }
                break;
            case R.id.setting_environment:
                // Flips the global flag and passes the same value to ServerConfig, then refreshes
                // the label, so the two settings stay in step.
                ApiUrls.debug = !ApiUrls.debug;
                ServerConfig.setUseTestServer(ApiUrls.debug);
                updateEnvironmentLabel();
                break;
            case R.id.login_register:
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(LoginActivity.this, LoginWithSmsActivity.class));
                break;
        }
    }

    /**
     * Swaps both the icon and the input type between visible and masked password. The selection is
     * then set to the text length, which leaves the cursor at the end after the input type
     * changes. The selection is set only when the text is Spannable.
     */
    private void setPasswordVisible(LoginLinearLayout passwordLayout, boolean passwordVisible) {
        if (passwordVisible) {
            passwordVisibleButton.setBackgroundResource(R.drawable.is_visible);
            passwordLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordVisibleButton.setBackgroundResource(R.drawable.is_hide);
            passwordLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        CharSequence text = passwordLayout.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Paired with hideLoggingIn: the loading indicator and the login button's enabled state always
     * change together.
     */
    private void showLoggingIn() {
        setLoadingVisible(true);
        loginButton.setEnabled(false);
    }

    private void hideLoggingIn() {
        setLoadingVisible(false);
        loginButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 恢复登录界面状态
        hideLoggingIn();
        loginPresenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so onResume can restore it through fillUsername.
        pausedUsername = usernameLayout.getContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills on every return, so text typed before leaving, or a newer stored phone, appears
        // in the field.
        fillUsername();
    }

    /**
     * With no network it restores the form and makes no API call. Otherwise it gathers the model,
     * device id and OS version and passes the device id in two argument slots. The password is
     * sent as its Md5Utils.md5 value, not as typed. The callback receives this activity and the
     * phone so it can report the result through the static accessors.
     */
    private void login(String phone, String password) {
        boolean networkAvailable = NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), false);
        if (!networkAvailable) {
            setLoadingVisible(false);
            loginButton.setEnabled(true);
        } else {
            String model = DeviceInfoUtil.getModel();
            String deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
            LogUtil.debug("PhoneModelDeviceId", model + ":::" + deviceId);

            String osVersion = DeviceInfoUtil.getOsVersion();


            AccountApi.loginTv(phone, Md5Utils.md5(password), model, deviceId, deviceId, osVersion, new LoginResultCallback(this,phone));
        }
    }

    /**
     * Records the same "LoginSuccess" event, keyed by user id, to both StatLogger and
     * StatisticsHelper; the second map holds only String values.
     */
    private void logLoginSuccess() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userId", UserSecretInfoUtil.getUserId());
        StatLogger.log("", "LoginSuccess", map);

        Map<String, String> eventValue = new HashMap<String,String>();
        eventValue.put("userId", UserSecretInfoUtil.getUserId());
        StatisticsHelper.logEvent("LoginSuccess", eventValue);
    }

    private void logLoginFailed(ResponseException responseException, String phone) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("PhoneNumber", phone);
        map.put("errorTag", responseException.getClass().getSimpleName());
        map.put("responseBody", responseException.getResponseBody());
        map.put("errorInfo", responseException.getErrorInfo());
        map.put("errorCode", responseException.getErrorCode());
        StatLogger.log("", "LoginFailed", map);

        Map<String, String> eventValue = new HashMap<String,String>();
        eventValue.put("PhoneNumber", phone);
        eventValue.put("errorTag", responseException.getClass().getSimpleName());
        eventValue.put("responseBody", responseException.getResponseBody());
        eventValue.put("errorInfo", responseException.getErrorInfo());
        // Concatenated with "" because this map holds strings, while the StatLogger map above
        // keeps the raw error code.
        eventValue.put("errorCode", responseException.getErrorCode()+"");
        StatisticsHelper.logEvent("LoginFailed", eventValue);
    }

    // Accessors used by the listener and callback classes
    public static Boolean getEnabledFlag(LoginActivity activity) {
        return activity.enabledFlag;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression;
     * setSavedPhone below works the same way.
     */
    public static Boolean setEnabledFlag(LoginActivity activity, Boolean enabledFlag) {
        activity.enabledFlag = enabledFlag;
        return enabledFlag;
    }

    public static String setSavedPhone(LoginActivity activity, String savedPhone) {
        activity.savedPhone = savedPhone;
        return savedPhone;
    }

    /**
     * These invoke* bridges let the helper classes call the private logging, finish and
     * form-restoring methods.
     */
    public static void invokeLogLoginFailed(LoginActivity activity, ResponseException responseException, String phone) {
        activity.logLoginFailed(responseException, phone);
    }

    public static LinearLayout getScrollToLayout(LoginActivity activity) {
        return activity.scrollToLayout;
    }

    public static Button getLoginButton(LoginActivity activity) {
        return activity.loginButton;
    }

    public static ScrollView getScrollView(LoginActivity activity) {
        return activity.scrollView;
    }

    public static LoginLinearLayout getUsernameLayout(LoginActivity activity) {
        return activity.usernameLayout;
    }

    public static ImageView getUsernameCleanButton(LoginActivity activity) {
        return activity.usernameCleanButton;
    }

    public static LoginLinearLayout getPasswordLayout(LoginActivity activity) {
        return activity.passwordLayout;
    }

    public static ImageView getPasswordVisibleButton(LoginActivity activity) {
        return activity.passwordVisibleButton;
    }

    public static ImageView getPasswordCleanButton(LoginActivity activity) {
        return activity.passwordCleanButton;
    }

    public static String getSavedPhone(LoginActivity activity) {
        return activity.savedPhone;
    }

    public static void invokeLogLoginSuccess(LoginActivity activity) {
        activity.logLoginSuccess();
    }

    public static void invokeFinishWithBottomExit(LoginActivity activity) {
        activity.finishWithBottomExit();
    }

    public static void invokeHideLoggingIn(LoginActivity activity) {
        activity.hideLoggingIn();
    }
}
