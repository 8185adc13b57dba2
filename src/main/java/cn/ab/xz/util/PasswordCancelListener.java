/*
 * Dismisses the account screen's password dialog on cancel, and does nothing if no dialog has been
 * created.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.AccountManagerActivity;

public class PasswordCancelListener implements CommonPromptDialogFragment.CancelListener {
    final AccountManagerActivity activity;

    public PasswordCancelListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        if (AccountManagerActivity.getInputPasswordDialog(activity) != null) {
            AccountManagerActivity.getInputPasswordDialog(activity).dismiss();
        }
    }
}
