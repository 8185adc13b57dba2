/*
 * Reacts to edits in the password field. A non-empty password shows the show-password and clear
 * buttons. Login is enabled only when the username is also non-empty.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

public class LoginButtonStateListener implements LoginLinearLayout.OnTextChangedListener {

    final LoginActivity activity;

    public LoginButtonStateListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged() {
        if (!LoginActivity.getPasswordLayout(activity).getContent().isEmpty()) {
            LoginActivity.getPasswordVisibleButton(activity).setVisibility(View.VISIBLE);
            LoginActivity.getPasswordCleanButton(activity).setVisibility(View.VISIBLE);
            // Login needs both fields filled; with a password but an empty username, the button is
            // disabled.
            if (!LoginActivity.getUsernameLayout(activity).getContent().isEmpty()) {
                LoginActivity.getLoginButton(activity).setEnabled(true);
            } else {
                LoginActivity.getLoginButton(activity).setEnabled(false);
            }
        } else {
            // With an empty password, both buttons are hidden and login is disabled whatever the
            // username holds.
            LoginActivity.getPasswordVisibleButton(activity).setVisibility(View.GONE);
            LoginActivity.getPasswordCleanButton(activity).setVisibility(View.GONE);
            LoginActivity.getLoginButton(activity).setEnabled(false);
        }
    }
}
