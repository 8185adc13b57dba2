/*
 * Receives the result of the password check that PasswordConfirmListener3 starts. Prompt and
 * progress updates are posted to the UI thread as runnables, while the helper's callback is told
 * of success or failure right away on the calling thread.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.CheckPasswordInfo;

class CheckPasswordCallback2 implements AccountApi.CheckPasswordCallback {
    final PasswordConfirmListener3 listener;

    CheckPasswordCallback2(PasswordConfirmListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void onError(ResponseException e) {
        // If the activity is no longer running, nothing happens, and the failure callback is
        // skipped too.
        if (!listener.helper.activityProvider.isActivityRunning()) {
            return;
        }
        listener.helper.activityProvider.getActivity().runOnUiThread(new ValidateErrorRunnable(this, e));
        if (listener.helper.callback != null) {
            listener.helper.callback.onFailure();
        }
    }

    @Override
    public void onCheckPasswordInfo(CheckPasswordInfo info) {
        if (!listener.helper.activityProvider.isActivityRunning()) {
            return;
        }
        listener.helper.activityProvider.getActivity().runOnUiThread(new ValidateSuccessRunnable(this));
        if (listener.helper.callback != null) {
            listener.helper.callback.onSuccess();
        }
    }

    /**
     * No activity check is made here, so the callback hears of the failure whatever state the
     * activity is in.
     */
    @Override
    public void onRelogin() {
        if (listener.helper.callback != null) {
            listener.helper.callback.onFailure();
        }
    }
}
