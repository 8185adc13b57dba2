/*
 * Shows a prompt dialog with cancel and recharge button texts, whose listeners receive this
 * object; FollowCallback opens it when the balance is insufficient.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.R;

public class PasswordDialog {
    ActivityProvider host;
    PromptDialogFragment dialog;

    public PasswordDialog(ActivityProvider host) {
        this.host = host;
    }

    public void showDialog() {
        // The fragment is built once and reused, so repeated calls never stack new dialogs.
        if(this.dialog == null) {
            this.dialog = PromptDialogFragment
                    .newInstance(this.host.getActivity())
                    .setCancelText(ZChatGlobals.context.getString(R.string.zchat_cancel))
                    .setConfirmText(ZChatGlobals.context.getString(R.string.zchat_skip_to_recharge))
                    .setDismissListener(new RechargeDismissListener(this))
                    .setConfirmListener(new RechargeConfirmListener2(this))
                    .setCancelListener(new RechargeCancelListener(this))
                    .setTitle("余额不足,请充值");
        }

        // Input is cleared on every show so earlier text does not reappear.
        this.dialog.setInputText("");
        // An already added fragment only has its Dialog reshown when hidden; otherwise the
        // fragment is shown under the tag "enough".
        if(this.dialog.isAdded()) {
            if(!this.dialog.getDialog().isShowing()) {
                this.dialog.getDialog().show();
            }
        } else {
            this.dialog.show(this.host.getActivity().getSupportFragmentManager(), "enough");
        }

    }
}
