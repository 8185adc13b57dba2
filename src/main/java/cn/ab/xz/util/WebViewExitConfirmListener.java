/*
 * Confirm action of the web view's exit prompt: it dismisses the dialog and then finishes the
 * activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WebViewExitConfirmListener implements CommonPromptDialogFragment.ConfirmListener {
    final RefreshWebViewActivity activity;

    public WebViewExitConfirmListener(RefreshWebViewActivity refreshWebViewActivity) {
        this.activity = refreshWebViewActivity;
    }

    @Override
    public void confirm() {
        RefreshWebViewActivity.getPromptDialog(activity).dismiss();
        activity.finish();
    }
}
