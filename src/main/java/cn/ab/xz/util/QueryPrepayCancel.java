/*
 * Closes the unpaid-order prompt built by ShowQueryPrepayDialogTask when its cancel button is
 * pressed, with no other effect.
 */
package cn.ab.xz.util;

class QueryPrepayCancel implements CommonPromptDialogFragment.CancelListener {
  final ShowQueryPrepayDialogTask task;
  final CommonPromptDialogFragment dialog;

  QueryPrepayCancel(ShowQueryPrepayDialogTask task, CommonPromptDialogFragment dialog) {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void cancel() {
    dialog.getDialog().dismiss();
  }
}
