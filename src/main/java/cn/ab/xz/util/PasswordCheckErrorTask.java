/*
 * Handles a failed password check on the UI thread. It hides the progress and unlocks the prompt's
 * confirm button so the user can retry, while the prompt stays open.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;

class PasswordCheckErrorTask implements Runnable {
    final PasswordCheckCallback callback;
    final ResponseException error;

    PasswordCheckErrorTask(PasswordCheckCallback callback, ResponseException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.confirmListener.owner.activity.showProgress(false);
        RefreshWebViewActivity.getInputPasswordDialog(callback.confirmListener.owner.activity).setConfirmClickable(true);
        // The shown text comes from the ResponseException's getDesc, not from a fixed message.
        Misc.alert(error.getDesc());
    }
}
