/*
 * Runs on each change of the SMS code field. While the field has text, it shows the field's clear
 * icon and enables next step only if the phone field also has text. A null or empty code hides the
 * icon and disables next step.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

class LoginSmsInputWatcher implements LoginLinearLayout.OnTextChangedListener {

    final LoginSmsCodeView presenter;

    LoginSmsInputWatcher(LoginSmsCodeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextChanged() {
        if (presenter.smsCodeInput.getContent() != null
                && !presenter.smsCodeInput.getContent().isEmpty()) {
            presenter.inviteCodeCleanUp.setVisibility(View.VISIBLE);
            if (presenter.usernameInput.getContent() != null
                    && !presenter.usernameInput.getContent().isEmpty()) {
                presenter.nextButton.setEnabled(true);
            } else
                presenter.nextButton.setEnabled(false);
        } else {
            presenter.inviteCodeCleanUp.setVisibility(View.GONE);
            presenter.nextButton.setEnabled(false);
        }

    }

}
