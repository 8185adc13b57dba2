/*
 * Runs when the check reports a relogin. It only hides the progress and unlocks the confirm
 * button, leaving the password prompt open and showing no message.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

class PasswordCheckFinishedTask implements Runnable {
    final PasswordCheckCallback callback;

    PasswordCheckFinishedTask(PasswordCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.confirmListener.owner.activity.showProgress(false);
        RefreshWebViewActivity.getInputPasswordDialog(callback.confirmListener.owner.activity).setConfirmClickable(true);
    }
}
