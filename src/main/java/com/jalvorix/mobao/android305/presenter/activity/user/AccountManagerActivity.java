/*
 * Account management screen with two rows: the phone row opens BindPhoneActivity, and the password
 * row shows a password input dialog that is built once and then reused. requestPasswordCheck is
 * the static way into verifyPassword. That method hashes the entered text, checks the stored
 * access token, turns on loading and sends the check through AccountApi with a callback bound to
 * this activity. Static accessors let other classes reach the private dialog and the check.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.ab.xz.util.CommonPromptDialogFragment;
import cn.ab.xz.util.AccountApi;
import cn.ab.xz.util.Md5Utils;
import cn.ab.xz.util.PasswordCancelListener;
import cn.ab.xz.util.PasswordCheckCallback2;
import cn.ab.xz.util.PasswordConfirmListener2;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.mobao.android305.view.user.PersonalSetting;
import com.jalvorix.user.bean.Token;

public class AccountManagerActivity extends BaseActivity {

  private PersonalSetting phoneSetting;
  private PersonalSetting passwordSetting;

  private CommonPromptDialogFragment promptDialog;

  /**
   * Returns null until the password row has been clicked once, because the dialog is only created
   * inside onClick.
   */
  public static CommonPromptDialogFragment getInputPasswordDialog(AccountManagerActivity activity) {
    return activity.promptDialog;
  }

  public static void requestPasswordCheck(AccountManagerActivity activity, String password) {
    activity.verifyPassword(password);
  }

  /**
   * The text is hashed before the token check. If checkToken fails, the method returns without
   * showing loading or sending anything, and the token object is only dereferenced after the check
   * passes.
   */
  private void verifyPassword(String password) {
    String encodePassword = Md5Utils.md5(password);

    final Token readAccessToken = UserSecretInfoUtil.readAccessToken();
    boolean check = UserSecretInfoUtil.checkToken(this, readAccessToken);
    if (!check) {
      return;
    }
    final String token = readAccessToken.getToken();
    // Loading is switched on here and nothing in this class switches it off again.
    setLoadingVisible(true);

    AccountApi.checkPassword(token, encodePassword, new PasswordCheckCallback2(this));
  }


  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setHeaderTitleRes(R.string.account_manager);

    phoneSetting = (PersonalSetting) findViewById(R.id.home_account_setting_phone);
    passwordSetting = (PersonalSetting) findViewById(R.id.home_account_setting_password);
    phoneSetting.setOnClickListener(this);
    passwordSetting.setOnClickListener(this);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.account_manager_fragment;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    Intent in = null;
    switch (v.getId()) {
      case R.id.home_account_setting_phone:
        in = new Intent(this, BindPhoneActivity.class);
        startActivity(in);

        break;
      case R.id.home_account_setting_password:

        //这是弹出输入框
        Bundle args = new Bundle();
        // Arguments are set again on every click, even when the dialog is reused, with dialog_type
        // fixed at 2.
        args.putInt("dialog_type", 2);
        // Built only on the first click. Later clicks reuse the same fragment with its title,
        // button texts and listeners.
        if (promptDialog == null) {
          promptDialog = CommonPromptDialogFragment.create(this)
              .setTitle(getResources().getString(R.string.item_inputPasswordError))
              .showInput().setConfirmText(getResources().getString(R.string.confirm))
              .setCancelText(getResources().getString(R.string.cancel))
              .setCancelListener(new PasswordCancelListener(this))
              .setConfirmListener(new PasswordConfirmListener2(this));
        }
        promptDialog.setArguments(args);
        // Clearing the field before each show keeps text typed on an earlier attempt from
        // reappearing.
        promptDialog.clearInput();
        promptDialog.show(getSupportFragmentManager(), "input_dialog");
        break;
      default:
        break;
    }
  }


}
