/*
 * Dismisses the delete-confirmation dialog of a download-manager row when the user cancels. A null
 * dialog is ignored, and no task state changes.
 */
package cn.ab.xz.util;

class DeleteCancel implements CommonPromptDialogFragment.CancelListener {
    final DownloadManagerItem item;
    final CommonPromptDialogFragment dialog;

    DeleteCancel(DownloadManagerItem item, CommonPromptDialogFragment dialog)
    {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void cancel()
    {
        if(dialog != null)
            dialog.dismiss();
    }
}
