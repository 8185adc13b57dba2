/*
 * Scrolls the login form once when a field's focus changes and the activity's flag is set, then
 * clears the flag. Focus changes after that leave the scroll position alone.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.LoginActivity;
import com.jalvorix.mobao.android305.view.user.LoginLinearLayout;

public class LoginKeyboardShowListener implements LoginLinearLayout.OnFocusChangedListener {

    final LoginActivity activity;

    public LoginKeyboardShowListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged() {
        if (LoginActivity.getEnabledFlag(activity)) {
            // Integer division halves the button height; for example, a 401 px layout and a 99 px
            // button scroll to 401 + 49 = 450.
            LoginActivity.getScrollView(activity).scrollTo(0, LoginActivity.getScrollToLayout(activity).getHeight() + LoginActivity.getLoginButton(activity).getHeight() / 2);
        }
        LoginActivity.setEnabledFlag(activity, false);
    }
}
