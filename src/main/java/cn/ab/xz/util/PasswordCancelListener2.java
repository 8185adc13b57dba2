/*
 * Closes the password prompt when its cancel button is tapped, without telling the helper's
 * callback.
 */
package cn.ab.xz.util;

class PasswordCancelListener2 implements PromptDialogFragment.PromptCancelListener {
    final PasswordInputDialogHelper helper;

    PasswordCancelListener2(PasswordInputDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void cancel() {
        helper.promptDialog.dismiss();
    }
}
