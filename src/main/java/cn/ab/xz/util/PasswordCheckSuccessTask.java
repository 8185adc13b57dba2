/*
 * Handles a passed password check on the UI thread. It hides the progress, dismisses the prompt,
 * unlocks the prompt's confirm button for its next use and tells the page by calling
 * RechargeOnWebView(true).
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

class PasswordCheckSuccessTask implements Runnable {
    final PasswordCheckCallback callback;

    PasswordCheckSuccessTask(PasswordCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Logs the thread id, which can be compared with the one logged in
        // PasswordConfirmListener.confirm.
        LogUtil.debug("DevWebVieTag", "确认密码结果" + Thread.currentThread().getId());
        callback.confirmListener.owner.activity.showProgress(false);
        RefreshWebViewActivity.getInputPasswordDialog(callback.confirmListener.owner.activity).dismiss();
        RefreshWebViewActivity.getInputPasswordDialog(callback.confirmListener.owner.activity).setConfirmClickable(true);
        callback.confirmListener.owner.activity.webView.loadUrl("javascript:RechargeOnWebView(true)");
    }
}
