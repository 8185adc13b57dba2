/*
 * Confirm handler for the password prompt. It first validates the entered text locally, then sends
 * the text's MD5 hash together with the stored access token to AccountApi.checkPassword. While a
 * check is pending, progress is shown and the confirm button is disabled; PasswordCheckCallback's
 * tasks undo both once the result arrives.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

public class PasswordConfirmListener implements CommonPromptDialogFragment.ConfirmListener {
    final RefreshWebViewActivity.JsBridge owner;

    public PasswordConfirmListener(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void confirm() {
        LogUtil.debug("DevWebVieTag", "点击了" + Thread.currentThread().getId());
        owner.activity.showProgress(true);
        RefreshWebViewActivity.getInputPasswordDialog(owner.activity).setConfirmClickable(false);
        // If the local check fails, this branch restores the button and the progress itself,
        // because no callback will run.
        if (!InputValidator.validatePassword(BaseApplication.getContext(), RefreshWebViewActivity.getInputPasswordDialog(owner.activity).getContent(), false)) {
            RefreshWebViewActivity.getInputPasswordDialog(owner.activity).setConfirmClickable(true);
            owner.activity.showProgress(false);
            return;
        }
        String passwordFromUI = Md5Utils.md5(RefreshWebViewActivity.getInputPasswordDialog(owner.activity).getContent());
        AccountApi.checkPassword(UserSecretInfoUtil.readAccessToken().getToken(), passwordFromUI, new PasswordCheckCallback(this));
    }
}
