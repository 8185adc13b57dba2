/*
 * Runs on each change of the phone field, mirroring LoginSmsInputWatcher. While the phone has
 * text, it shows the phone clear icon and enables next step only if the SMS code field also has
 * text. Null or empty phone text hides the icon and disables next step.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

class LoginUsernameInputWatcher implements LoginLinearLayout.OnTextChangedListener {

    final LoginSmsCodeView presenter;

    LoginUsernameInputWatcher(LoginSmsCodeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextChanged() {

        if (presenter.usernameInput.getContent() != null
                && !presenter.usernameInput.getContent().isEmpty()) {
            presenter.usernameCleanUp.setVisibility(View.VISIBLE);

            if (presenter.smsCodeInput.getContent() != null
                    && !presenter.smsCodeInput.getContent().isEmpty()) {
                presenter.nextButton.setEnabled(true);
            } else {
                presenter.nextButton.setEnabled(false);
            }
        } else {
            presenter.usernameCleanUp.setVisibility(View.GONE);
            presenter.nextButton.setEnabled(false);
        }

    }

}
