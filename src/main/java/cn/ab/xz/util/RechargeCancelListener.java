/*
 * Cancel listener that just dismisses the owning PasswordDialog's prompt.
 */
package cn.ab.xz.util;

class RechargeCancelListener implements PromptDialogFragment.PromptCancelListener {

    final PasswordDialog owner;

    RechargeCancelListener(PasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void cancel() {
        owner.dialog.dismiss();
    }
}
