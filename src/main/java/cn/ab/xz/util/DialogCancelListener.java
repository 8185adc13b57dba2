/*
 * Cancel action for the prompt dialog built by RemainQuotaPromptTask; cancelling dismisses the
 * underlying dialog of the fragment it was given.
 */
package cn.ab.xz.util;

class DialogCancelListener implements CommonPromptDialogFragment.CancelListener {

    final RemainQuotaPromptTask task;

    final CommonPromptDialogFragment dialog;

    DialogCancelListener(RemainQuotaPromptTask task, CommonPromptDialogFragment dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        dialog.getDialog().dismiss();
    }
}
