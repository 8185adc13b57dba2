/*
 * Handles the cancel button of the attention hint. It dismisses the dialog and stores the inverse
 * of the checkbox as the hint flag. It then calls the caller's cancel, if a callback was given.
 */
package cn.ab.xz.util;

class AttentionCancelListener implements PromptDialogFragment.PromptCancelListener {

    final AttentionDialogHelper helper;
    final AttentionDialogHelper.AttentionCallback callback;

    AttentionCancelListener(AttentionDialogHelper helper, AttentionDialogHelper.AttentionCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        helper.dialog.dismiss();
        AttentionHintModel.setAttentionHintShown(!helper.dialog.isCheckboxChecked());
        if (callback != null) {
            callback.cancel();
        }
    }
}
