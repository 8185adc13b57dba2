/*
 * Dismisses a DownloadManagerItem's non-wifi download prompt without queuing anything;
 * promptDialog must already exist.
 */
package cn.ab.xz.util;

class WifiPromptCancel implements CommonPromptDialogFragment.CancelListener {
    final DownloadManagerItem item;

    WifiPromptCancel(DownloadManagerItem item)
    {
        this.item = item;
    }

    @Override
    public void cancel()
    {
        item.promptDialog.dismiss();
    }
}
