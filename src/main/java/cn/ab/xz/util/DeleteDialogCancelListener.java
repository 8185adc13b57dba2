/*
 * Dismisses the delete prompt stored on the row's holder when the user cancels it, and leaves the
 * item in place.
 */
package cn.ab.xz.util;

class DeleteDialogCancelListener implements PromptDialogFragment.PromptCancelListener {
    final DeleteClickListener parentListener;

    DeleteDialogCancelListener(DeleteClickListener deleteClickListener) {
        parentListener = deleteClickListener;
    }

    @Override
    public void cancel() {
        parentListener.holder.circleHelper.dismiss();
    }
}
