/*
 * Cancel action of the web view's exit prompt: it only dismisses the dialog and leaves the
 * activity open.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class WebViewExitCancelListener implements CommonPromptDialogFragment.CancelListener {
    final RefreshWebViewActivity activity;

    public WebViewExitCancelListener(RefreshWebViewActivity refreshWebViewActivity) {
        this.activity = refreshWebViewActivity;
    }

    @Override
    public void cancel() {
        RefreshWebViewActivity.getPromptDialog(activity).dismiss();
    }
}
