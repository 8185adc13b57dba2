/*
 * Runs when the password dialog on the account screen is confirmed. It hides the soft keyboard,
 * then rejects an empty entry by showing an error and clearing the field. Otherwise the entered
 * password is sent for checking, but only when a network is available.
 */
package cn.ab.xz.util;

import android.view.WindowManager;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.AccountManagerActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class PasswordConfirmListener2 implements CommonPromptDialogFragment.ConfirmListener {
    final AccountManagerActivity activity;

    public PasswordConfirmListener2(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        if (AccountManagerActivity.getInputPasswordDialog(activity) != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // Reads the dialog's content a second time to send it, after the empty check.
        String password = AccountManagerActivity.getInputPasswordDialog(activity).getContent();
        if (password == null || password.isEmpty()) {
            Misc.alertPager(R.string.item_inputPasswordError);
            AccountManagerActivity.getInputPasswordDialog(activity).setInputText("");
        }else{

            if (NetworkUtil.checkNetworkAndAlert(
                    BaseApplication.getContext(), true)) {
                AccountManagerActivity.requestPasswordCheck(activity, AccountManagerActivity.getInputPasswordDialog(activity).getContent()
                );
            }
        }
    }
}
