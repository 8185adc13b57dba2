/*
 * Enables the change-password confirm button only while both password fields hold text and their
 * trimmed lengths match. It checks on every text change.
 */
package cn.ab.xz.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvorix.mobao.android305.presenter.activity.user.ChangePasswordActivity;

public class ChangePasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    public ChangePasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read on each change, so typing in either field rechecks the pair.
        String newPassword = ChangePasswordActivity.getNewPasswordEdit(activity).getText().toString().trim();
        String confirmPassword = ChangePasswordActivity.getAgainPasswordEdit(activity).getText().toString().trim();
        // Only lengths are compared, so abc and xyz enable the button, while abc and abcd, or an
        // empty field, disable it.
        if (newPassword == null || newPassword.isEmpty() || confirmPassword.isEmpty() || confirmPassword == null || newPassword.length() != confirmPassword.length()) {
            ChangePasswordActivity.getConfirmButton(activity).setEnabled(false);
        } else {
            ChangePasswordActivity.getConfirmButton(activity).setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
