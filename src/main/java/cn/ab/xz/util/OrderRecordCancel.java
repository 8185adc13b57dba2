/*
 * Closes the unpaid-order prompt built by ShowPrepayDialogTask when its cancel button is pressed,
 * and does nothing else.
 */
package cn.ab.xz.util;

class OrderRecordCancel implements CommonPromptDialogFragment.CancelListener {
  final ShowPrepayDialogTask task;
  final CommonPromptDialogFragment dialog;

  OrderRecordCancel(ShowPrepayDialogTask task, CommonPromptDialogFragment dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void cancel() {
    dialog.getDialog().dismiss();
  }
}
