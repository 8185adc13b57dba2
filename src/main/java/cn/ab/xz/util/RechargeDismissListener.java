/*
 * Another cancel listener that only dismisses the PasswordDialog's prompt, with no other effect.
 */
package cn.ab.xz.util;

class RechargeDismissListener implements PromptDialogFragment.PromptCancelListener {

    final PasswordDialog owner;

    RechargeDismissListener(PasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        owner.dialog.dismiss();
    }
}
