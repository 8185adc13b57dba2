/*
 * Handles the server reply to a password change. On success it shows the status text, re-enables
 * the confirm button, hides loading and closes the screen. A failure status or an error is shown
 * through the activity's error display, and a relogin request logs the user out.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.ChangePWD;

public class ChangePasswordCallback implements AccountApi.ChangePwdCallback {
    final ChangePasswordActivity activity;
    /**
     * Set when the callback is made and passed to the logout helper.
     */
    long startTime;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(ResponseException ex) {
        // Only the success path re-enables the confirm button and hides loading.
        activity.showError(ex.getDesc());
    }

    @Override
    public void onChangePWD(ChangePWD data) {
        if (data.isSucceed()) {
            Misc.alert(data.getStatus().getDesc() + "");
            ChangePasswordActivity.getConfirmButton(activity).setEnabled(true);
            activity.showLoading(false);
            activity.finish();
        } else {
            activity.showError(data.getStatus().getDesc() + "");
        }

    }

    @Override
    public void onRelogin() {
        LogoutHelper.logoutUser(activity, false, startTime);
    }
}
