/*
 * Reacts to edits in the username field. The username clear button is shown only while the field
 * has text. Login is enabled only when the password is also non-empty.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

public class LoginInputWatcher implements LoginLinearLayout.OnTextChangedListener {

    final LoginActivity activity;

    public LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged() {
        if (!LoginActivity.getUsernameLayout(activity).getContent().isEmpty()) {
            LoginActivity.getUsernameCleanButton(activity).setVisibility(View.VISIBLE);
            if (!LoginActivity.getPasswordLayout(activity).getContent().isEmpty()) {
                LoginActivity.getLoginButton(activity).setEnabled(true);
            } else {
                LoginActivity.getLoginButton(activity).setEnabled(false);
            }
        } else {
            LoginActivity.getUsernameCleanButton(activity).setVisibility(View.GONE);
            LoginActivity.getLoginButton(activity).setEnabled(false);
        }
    }
}
