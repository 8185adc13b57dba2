/*
 * On cancel, dismisses the delete prompt held in the row holder's circleHelper field, so nothing
 * is deleted.
 */
package cn.ab.xz.util;

class DeleteDialogCancelListenerFallback implements PromptDialogFragment.PromptCancelListener {
    final DeleteClickListener parentListener;

    DeleteDialogCancelListenerFallback(DeleteClickListener deleteClickListener) {
        parentListener = deleteClickListener;
    }

    @Override
    public void cancel() {
        parentListener.holder.circleHelper.dismiss();
    }
}
