/*
 * Handles the confirm button. The caller's confirm runs before the dialog is dismissed. The hint
 * flag is then stored as the inverse of the checkbox, so a checked box turns the hint off.
 */
package cn.ab.xz.util;

class AttentionConfirmListener implements PromptDialogFragment.PromptConfirmListener {

    final AttentionDialogHelper helper;
    final AttentionDialogHelper.AttentionCallback callback;

    AttentionConfirmListener(AttentionDialogHelper helper, AttentionDialogHelper.AttentionCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void confirm() {
        if (callback != null) {
            callback.confirm();
        }
        helper.dialog.dismiss();
        AttentionHintModel.setAttentionHintShown(!helper.dialog.isCheckboxChecked());
    }
}
