/*
 * Confirm callback for the non-Wi-Fi download prompt: it dismisses the owning item's dialog, then
 * queues that item's bound app info with the item's download manager.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppstoreAppInfo;

class AppDownloadConfirmListener implements CommonPromptDialogFragment.ConfirmListener {

	AppDownloadConfirmListener(AppDownloadItem appDownloadItem) {
		this.owner = appDownloadItem;
	}

	final AppDownloadItem owner;

	@Override
	public void confirm() {
		owner.confirmDialog.dismiss();
		owner.downloadManager.queueDownload((AppstoreAppInfo) owner.getData());
	}

}
