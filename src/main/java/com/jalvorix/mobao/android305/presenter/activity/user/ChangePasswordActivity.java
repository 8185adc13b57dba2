/*
 * Sets a new password from two fields that must match. The intent bundle chooses the mode. When
 * LOGIN2CHANGEPWD is true, the screen is titled as a forgotten password and sends the bundle's
 * token through AccountApi.changePassword. Otherwise it reads the stored access token and calls
 * AccountApi.setNewPassword. In both modes the password goes through Md5Utils.md5 first, and a
 * callback bound to this activity gets the result. onClick disables confirm and shows loading
 * before sending, and showError is the public way to report a failure and undo both.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.ChangePasswordCallback;
import cn.ab.xz.util.ChangePasswordWatcher;
import cn.ab.xz.util.ChangePasswordSmsCallback;
import cn.ab.xz.util.InputValidator;
import cn.ab.xz.util.LogUtil;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.NetworkUtil;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

public class ChangePasswordActivity extends BaseActivity {

  /**
   * Key of the bundle extra read in initView. It carries the LOGIN2CHANGEPWD flag and the
   * LOGIN2CHANGEPWD_TOKEN string.
   */
  public static final String CHANGE_PASSWORD_BUNDLE_NAME = "ChangePasswordBundleName";

  private EditText newPasswordEdit;
  private EditText againPasswordEdit;
  private Button confirmButton;
  private boolean fromLoginWithSms;
  /**
   * Set only from the bundle and used only in SMS mode; the local of the same name in
   * submitPasswordChange shadows it.
   */
  private String token;

  private String password;
  private String againPassword;

  /**
   * The bundle's token is used as given, without checkToken, and a missing one is passed on as
   * null.
   */
  private void resetPasswordBySms(String input, String token) {
    String encodedPassword = Md5Utils.md5(input);
    AccountApi.changePassword(token, encodedPassword, new ChangePasswordSmsCallback(this));

  }

  public static EditText getNewPasswordEdit(ChangePasswordActivity activity) {
    return activity.newPasswordEdit;
  }

  public static EditText getAgainPasswordEdit(ChangePasswordActivity activity) {
    return activity.againPasswordEdit;
  }

  public static Button getConfirmButton(ChangePasswordActivity activity) {
    return activity.confirmButton;
  }


  private void submitPasswordChange(String newPass) {
    String encodePassword = Md5Utils.md5(newPass);

    Token readAccessToken = UserSecretInfoUtil.readAccessToken();
    boolean check = UserSecretInfoUtil.checkToken(this, readAccessToken);
    // Restores the button and loading state that onClick set just before calling this method.
    if (!check) {
      confirmButton.setEnabled(true);
      setLoadingVisible(false);
      return;
    }

    String token = readAccessToken.getToken();

    // Here the hash comes before the token, the reverse of the argument order used with
    // changePassword.
    AccountApi.setNewPassword(encodePassword, token, new ChangePasswordCallback(this));
  }


  /**
   * Shows the message and puts confirm and loading back as they were before the tap, so the user
   * can retry.
   */
  public void showError(String error) {
    Misc.alertPager(error);
    confirmButton.setEnabled(true);
    setLoadingVisible(false);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.change_password_fragment;
  }

  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setSettingButtonVisible(true);
    setHeaderTitleRes(R.string.change_pwd);

    if (getIntent() != null) {
      Bundle extra = getIntent().getBundleExtra(CHANGE_PASSWORD_BUNDLE_NAME);
      if (extra != null) {
        fromLoginWithSms = extra.getBoolean("LOGIN2CHANGEPWD", false);
        token = extra.getString("LOGIN2CHANGEPWD_TOKEN");
      }
      LogUtil.info("ChangePasswordFragment", "isLoginWithSms : " + fromLoginWithSms);
      // Logs only whether a token is present, never its value.
      LogUtil.info("ChangePasswordFragment", "token : " + (token != null ? "***" : null));
    }
    confirmButton = (Button) findViewById(R.id.change_password_confirm);

    // Starts disabled in both modes; the second disable in the SMS branch repeats this.
    confirmButton.setEnabled(false);

    confirmButton.setOnClickListener(this);

    if (fromLoginWithSms) {
      setHeaderTitleRes(R.string.forget_pwd);
      setSettingButtonVisible(false);
      confirmButton.setEnabled(false);
    }
    newPasswordEdit = (EditText) findViewById(R.id.new_password);
    againPasswordEdit = (EditText) findViewById(R.id.again_new_password);
    ChangePasswordWatcher watcher = new ChangePasswordWatcher(this);
    newPasswordEdit.addTextChangedListener(watcher);
    againPasswordEdit.addTextChangedListener(watcher);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.change_password_confirm:
        password = newPasswordEdit.getText().toString();
        againPassword = againPasswordEdit.getText().toString();
        // If validation fails, nothing is sent and the button and loading state stay as they were.
        boolean check =
            InputValidator.validateRepeatPassword(BaseApplication.getContext(), password, againPassword, false);
        if (!check) {
          return;
        }
        boolean isNetOk = NetworkUtil.checkNetworkAndAlert(BaseApplication.getContext(), true);
        if (!isNetOk) {
          return;
        }
        // Disabled before sending so that a second tap cannot start another request. showError and
        // the token-failure branch enable it again.
        confirmButton.setEnabled(false);
        setLoadingVisible(true);
        if (fromLoginWithSms) {
          resetPasswordBySms(password, token);
        } else {
          submitPasswordChange(password);
        }
        break;

      default:
        break;
    }
  }
}
