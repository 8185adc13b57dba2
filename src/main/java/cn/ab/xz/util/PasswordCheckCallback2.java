/*
 * Handles the reply to a password check on the account screen, hiding loading first in every case.
 * A correct password opens ChangePasswordActivity and dismisses the password dialog. A wrong
 * password, a null reply or an error shows a message, and a relogin request logs the user out.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.presenter.activity.user.AccountManagerActivity;
import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.CheckPasswordInfo;

public class PasswordCheckCallback2 implements AccountApi.CheckPasswordCallback {
    final AccountManagerActivity activity;
    /**
     * Set when the callback is made and passed to the logout helper.
     */
    long startTime;

    public PasswordCheckCallback2(AccountManagerActivity activity) {
        this.activity = activity;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(ResponseException ex) {
        activity.showLoading(false);
        Misc.alertPager(ex.getDesc() + "");

    }

    @Override
    public void onCheckPasswordInfo(CheckPasswordInfo data) {
        activity.showLoading(false);
        if (data != null && data.isCorrect()) {
            Intent intent = new Intent(activity, ChangePasswordActivity.class);
            activity.startActivity(intent);
            AccountManagerActivity.getInputPasswordDialog(activity).dismiss();
        } else {
            // When data is null, the text null is shown.
            Misc.alertPager((data != null ? data.getStatus().getDesc() : null) + "");
        }


    }

    @Override
    public void onRelogin() {
        activity.showLoading(false);
        LogoutHelper.logoutUser(activity, false, startTime);

    }
}
