/*
 * Handles the reply to a password change confirmed by SMS code. Loading is hidden before any other
 * step. On success it shows the status text, opens LoginActivity and closes every other activity.
 * Otherwise the description is shown on the change-password screen.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.ChangePasswordSmsCode;

public class ChangePasswordSmsCallback implements AccountApi.ChangePasswordCallback {
    final ChangePasswordActivity activity;

    public ChangePasswordSmsCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ResponseException ex) {
        activity.showLoading(false);
        activity.showError(ex.getDesc() + "");
    }

    @Override
    public void onChangePasswordSmsCode(ChangePasswordSmsCode data) {
        activity.showLoading(false);
        if (data.isSucceed()) {
            Misc.alert(data.getStatus().getDesc() + "");
            ChangePasswordActivity.getConfirmButton(activity).setEnabled(true);
            activity.showLoading(false);
            // LoginActivity is started before quitAllExclusive, so the login screen already exists
            // when the other activities are closed.
            Intent intent = new Intent(activity,
                    LoginActivity.class);
            activity.startActivity(intent);
            BaseActivity.quitAllExclusive(LoginActivity.class);
        } else {
            // Appending an empty string shows a null description as the text null instead of
            // passing null.
            activity.showError(data.getStatus().getDesc() + "");
        }
    }
}
