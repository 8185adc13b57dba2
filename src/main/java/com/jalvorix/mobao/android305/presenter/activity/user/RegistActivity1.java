/*
 * Second registration step: the phone number arrives in a Bundle extra, the send-code button
 * starts sending a code at once, and the user fills in the verification code, a password and an
 * optional invite code. On submit the phone, code and password are validated in turn, then
 * AccountApi.register sends the MD5 of the password with the device model, ids and OS version.
 * RegistResultCallback handles the reply. Three text watchers get this activity and use the static
 * accessors to toggle the submit button and clean-up icons. The activity registers with
 * InvitationAwardLoader at startup and unregisters in onDestroy.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.ChannelUtil;
import cn.ab.xz.util.DeviceInfoUtil;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.InvitationAwardLoader;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.RegistForm1Watcher;
import cn.ab.xz.util.RegistForm2Watcher;
import cn.ab.xz.util.RegistInviteCodeWatcher;
import cn.ab.xz.util.RegistResultCallback;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.view.SendCodeButton;

import java.lang.ref.WeakReference;
import java.util.Observable;
import java.util.Observer;

/**
 * 注册界面2
 */
public class RegistActivity1 extends BaseActivity implements Observer {
    /**
     * The caller must put a Bundle under REGISTER_1_BUNDLE_NAME that holds the number under
     * PHONE_NUMBER.
     */
    public static final String REGISTER_1_BUNDLE_NAME = "REGISTER_1_NAME";
    public static final String PHONE_NUMBER = "phone_number";

    private TextView phoneNumberView, serviceCallView;
    private EditText checkCodeEdit, passwordEdit, inviteCodeEdit;
    private Button submitButton;
    private SendCodeButton sendCodeButton;
    private ImageView phoneCleanUpButton, passwordVisibleIcon, passwordCleanUpButton, inviteCleanUpButton;
    private String phoneNumber, password, inviteCode;
    /**
     * False means the password is masked; each tap on the eye icon flips it.
     */
    boolean passwordVisible = false;
    private TextView rewardDescView;
    /**
     * Created with the instance so that the same reference is added in initView and removed in
     * onDestroy.
     */
    private WeakReference<Observer> observerRef = new WeakReference<Observer>(this);

    /**
     * Disables the submit button while loading so a second tap cannot send a duplicate request;
     * hideLoading reverses both steps.
     */
    private void showLoading() {
        setLoading(true);
        submitButton.setEnabled(false);
    }


    @Override
    protected void initView() {
        setHeaderTitleRes(R.string.moble_register);
        setHeaderVisible(true);
        setBackButtonVisible(true);
        setSettingButtonVisible(false);
        // Requires the starting intent to carry the REGISTER_1_BUNDLE_NAME bundle, which is read
        // without a null check.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(REGISTER_1_BUNDLE_NAME);
            phoneNumber = bundle.getString(PHONE_NUMBER);
        }
        phoneNumberView = (TextView) findViewById(R.id.tv_phonenum);
        phoneNumberView.setText(phoneNumber);
        serviceCallView = (TextView) findViewById(R.id.service_call_number);
        serviceCallView.setOnClickListener(this);
        checkCodeEdit = (EditText) findViewById(R.id.et_check_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        inviteCodeEdit = (EditText) findViewById(R.id.et_invite_code);
        inviteCodeEdit.addTextChangedListener(new RegistInviteCodeWatcher(this));
        sendCodeButton = (SendCodeButton) findViewById(R.id.reget_button_code);
        sendCodeButton.setPhoneNumber(phoneNumber);
        phoneCleanUpButton = (ImageView) findViewById(R.id.user_phone_number_clean_up);
        passwordVisibleIcon = (ImageView) findViewById(R.id.user_password_is_visible);
        passwordCleanUpButton = (ImageView) findViewById(R.id.user_password_code_clean_up);
        inviteCleanUpButton = (ImageView) findViewById(R.id.invite_code_clean_up);
        phoneCleanUpButton.setVisibility(View.GONE);
        passwordVisibleIcon.setVisibility(View.GONE);
        passwordCleanUpButton.setVisibility(View.GONE);
        inviteCleanUpButton.setVisibility(View.GONE);
        phoneCleanUpButton.setOnClickListener(this);
        passwordVisibleIcon.setOnClickListener(this);
        passwordCleanUpButton.setOnClickListener(this);
        inviteCleanUpButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.button_down);
        submitButton.setOnClickListener(this);
        // Submit stays disabled until the form watchers enable it.
        submitButton.setEnabled(false);
        // A code is requested for the passed-in number as soon as the screen opens, with no tap
        // needed.
        sendCodeButton.startSendingCode(phoneNumber);
        checkCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.addTextChangedListener(new RegistForm1Watcher(this));
        checkCodeEdit.addTextChangedListener(new RegistForm2Watcher(this));
        // A channel-supplied invite code, when there is one, is prefilled; this local variable
        // shadows the inviteCode field.
        String inviteCode = ChannelUtil.getInviteCode(BaseApplication.getContext());
        if (inviteCode != null && !inviteCode.isEmpty()) {
            inviteCodeEdit.setText(inviteCode);
        }
        rewardDescView = (TextView) findViewById(R.id.regist_invitation_reward_desc);
        // The observer is added before the award config load starts.
        InvitationAwardLoader.addObserver(observerRef);
        InvitationAwardLoader.loadAwardConfig();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.regist_fragment1;
    }

    public static EditText getInviteCodeEdit(RegistActivity1 activity) {
        return activity.inviteCodeEdit;
    }

    public static ImageView getInviteCleanUpButton(RegistActivity1 activity) {
        return activity.inviteCleanUpButton;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_phone_number_clean_up:
                checkCodeEdit.setText("");
                break;
            case R.id.service_call_number:
                super.showPromptDialog();
                break;
            case R.id.user_password_code_clean_up:
                passwordEdit.setText("");
                break;
            case R.id.user_password_is_visible:
                // Switches between visible and masked password input types; changing the input
                // type moves the cursor, so the selection is then put back after the last
                // character.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    passwordVisibleIcon.setBackgroundResource(R.drawable.is_visible);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordVisibleIcon.setBackgroundResource(R.drawable.is_hide);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                }

                CharSequence text = passwordEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.invite_code_clean_up:
                inviteCodeEdit.setText("");
                break;
            case R.id.button_down:
                // Loading is switched on before validation; each failed check switches it off and
                // stops. On success it stays on while the request runs, and hideLoadingOf lets
                // other classes end it.
                showLoading();
                password = passwordEdit.getText().toString();
                inviteCode = inviteCodeEdit.getText().toString();
                if (!InputValidator.validatePhone(this, phoneNumber, true)) {
                    hideLoading();
                    break;
                }
                if (!InputValidator.validateCodeButton(sendCodeButton, checkCodeEdit.getText().toString(), false)) {
                    hideLoading();
                    break;
                }
                if (!InputValidator.validatePassword(this, password, true)) {
                    hideLoading();
                    break;
                }
                // The typed verification code is passed as the codeToken argument.
                submitRegister(phoneNumber, password, inviteCode, checkCodeEdit.getText().toString());
                break;

        }
    }

    /**
     * Collects device model, device id, IMEI and OS version for the request; the password is
     * hashed with Md5Utils before sending, so the plain text is never passed to AccountApi.
     */
    private void submitRegister(String phoneNumber, String password, String inviteCode, String codeToken) {
        String model = DeviceInfoUtil.getModel();
        String deviceId = DeviceInfoUtil.getDeviceId(BaseApplication.getContext());
        String imei = DeviceInfoUtil.getIMEI(BaseApplication.getContext());
        String osVersion = DeviceInfoUtil.getOsVersion();
        AccountApi.register(
                codeToken,
                inviteCode,
                phoneNumber,
                Md5Utils.md5(password),
                model,
                deviceId,
                imei,
                osVersion,
                new RegistResultCallback(this, phoneNumber)
        );

    }

    private void hideLoading() {
        setLoading(false);
        submitButton.setEnabled(true);
    }

    public static Button getSubmitButton(RegistActivity1 activity) {
        return activity.submitButton;
    }

    public static EditText getCheckCodeEdit(RegistActivity1 activity) {
        return activity.checkCodeEdit;
    }

    public static ImageView getPhoneCleanUpButton(RegistActivity1 activity) {
        return activity.phoneCleanUpButton;
    }


    public static ImageView getPasswordVisibleIcon(RegistActivity1 activity) {
        return activity.passwordVisibleIcon;
    }

    public static ImageView getPasswordCleanUpButton(RegistActivity1 activity) {
        return activity.passwordCleanUpButton;
    }

    public static EditText getPasswordEdit(RegistActivity1 activity) {
        return activity.passwordEdit;
    }

    /**
     * Static entry point so RegistResultCallback and other helpers can end the loading state and
     * re-enable submit.
     */
    public static void hideLoadingOf(RegistActivity1 activity) {
        activity.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same weak reference that initView registered.
        InvitationAwardLoader.deleteObserver(observerRef);
    }

    @Override
    public void update(Observable observable, Object data) {

    }

}
