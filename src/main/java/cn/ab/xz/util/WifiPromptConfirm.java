/*
 * Closes the item's non-wifi prompt, then queues the app and shows the row as downloading, as
 * DownloadManagerItem.onClick does directly on wifi.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppstoreAppInfo;

class WifiPromptConfirm implements CommonPromptDialogFragment.ConfirmListener {
    final DownloadManagerItem item;

    WifiPromptConfirm(DownloadManagerItem item)
    {
        this.item = item;
    }

    @Override
    public void confirm()
    {
        item.promptDialog.dismiss();
        item.downloadManager.queueDownload((AppstoreAppInfo)item.getData());
        // Progress, point text and speed come from the manager's task after queuing; the speed
        // becomes the text feedView shows in state 1.
        item.updateView(1, item.downloadManager.getTaskInfo(((AppstoreAppInfo)item.getData()).getAppid()).progress, item.downloadManager.getTaskInfo(((AppstoreAppInfo)item.getData()).getAppid()).point, item.downloadManager.getTaskInfo(((AppstoreAppInfo)item.getData()).getAppid()).speed);
    }
}
