/*
 * Receives the result of logging in with an SMS code and hides the loading indicator in both
 * outcomes. On error it shows an alert. On success it saves the phone and opens
 * ChangePasswordActivity with the returned token.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.LoginSmsCode;

class LoginSmsCodeResultCallback implements
        AccountApi.LoginSmsCallback {

    final String phone;
    final LoginSmsCodeView presenter;

    LoginSmsCodeResultCallback(LoginSmsCodeView presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onError(ResponseException exception) {
        presenter.activity.showLoading(false);

        // Appending an empty string turns a null description into the text "null" instead of
        // passing null.
        Misc.alertLogin(exception.getDesc() + "");
    }

    @Override
    public void onLoginSmsCode(LoginSmsCode code) {
        presenter.activity.showLoading(false);

        // The phone is stored under phoneNum in the configure store before the screen changes.
        AppConfigUtil.putString(BaseApplication.getContext(), "configure",
                "phoneNum", phone);

        Intent intent = new Intent(presenter.activity,
                ChangePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("LOGIN2CHANGEPWD", true);
        bundle.putString("LOGIN2CHANGEPWD_TOKEN", code.getToken());

        // The flag and token travel inside one Bundle under ChangePasswordBundleName, so the
        // receiving activity must unwrap that bundle first.
        intent.putExtra("ChangePasswordBundleName", bundle);
        presenter.activity.startActivity(intent);
    }

}
