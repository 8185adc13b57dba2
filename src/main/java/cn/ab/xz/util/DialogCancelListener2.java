/*
 * Cancel handler for the password prompt: it dismisses the dialog from getInputPasswordDialog, the
 * same dialog that PasswordConfirmListener reads and locks.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

public class DialogCancelListener2 implements CommonPromptDialogFragment.CancelListener {
    final RefreshWebViewActivity.JsBridge owner;

    public DialogCancelListener2(RefreshWebViewActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        RefreshWebViewActivity.getInputPasswordDialog(owner.activity).dismiss();
    }
}
