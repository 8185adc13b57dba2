/*
 * Handles the cancel button of the flower prompt by closing the dialog and reporting the send as
 * failed.
 */
package cn.ab.xz.util;

final class FlowerDialogCancelListener implements PromptDialogFragment.PromptCancelListener {
    final PromptDialogFragment dialog;
    final SuccessCallback uiCallback;

    FlowerDialogCancelListener(PromptDialogFragment dialog, SuccessCallback uiCallback) {
        this.dialog = dialog;
        this.uiCallback = uiCallback;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
        // A cancel reaches the caller as a failure with no cause attached.
        uiCallback.onFailure(null);
    }
}
