/*
 * Closes the remaining-quantity prompt from ShowRemainingTask when cancel is pressed, and does
 * nothing else.
 */
package cn.ab.xz.util;

class RemainingCancel implements CommonPromptDialogFragment.CancelListener {
  final ShowRemainingTask task;
  final CommonPromptDialogFragment dialog;

  RemainingCancel(ShowRemainingTask task, CommonPromptDialogFragment dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void cancel() {
    dialog.getDialog().dismiss();
  }
}
