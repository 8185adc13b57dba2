/*
 * Receives the password check result from AccountApi and posts each outcome to the UI thread
 * through runOnUiThread. The error, success and relogin outcomes each post a separate task. All
 * three tasks hide the progress and unlock the confirm button, and only the success task dismisses
 * the prompt.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.CheckPasswordInfo;

class PasswordCheckCallback implements AccountApi.CheckPasswordCallback {
    final PasswordConfirmListener confirmListener;

    PasswordCheckCallback(PasswordConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onError(ResponseException error) {
        confirmListener.owner.activity.runOnUiThread(new PasswordCheckErrorTask(this, error));
    }

    @Override
    public void onCheckPasswordInfo(CheckPasswordInfo checkPasswordInfo) {
        confirmListener.owner.activity.runOnUiThread(new PasswordCheckSuccessTask(this));
    }

    @Override
    public void onRelogin() {
        confirmListener.owner.activity.runOnUiThread(new PasswordCheckFinishedTask(this));
    }
}
