/*
 * Cancel listener that only dismisses the helper's dialog. It leaves the hint flag and any caller
 * callback untouched.
 */
package cn.ab.xz.util;

class AttentionDismissListener implements PromptDialogFragment.PromptCancelListener {

    final AttentionDialogHelper helper;

    AttentionDismissListener(AttentionDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void cancel() {
        helper.dialog.dismiss();
    }
}
