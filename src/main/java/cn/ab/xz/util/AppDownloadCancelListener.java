/*
 * Cancel callback for the non-Wi-Fi download prompt: it only dismisses the owning item's confirm
 * dialog, so no download is queued.
 */
package cn.ab.xz.util;

class AppDownloadCancelListener implements CommonPromptDialogFragment.CancelListener{

	AppDownloadCancelListener(AppDownloadItem appDownloadItem) {
		this.owner = appDownloadItem;
	}

	final AppDownloadItem owner;

	@Override
	public void cancel() {
		owner.confirmDialog.dismiss();
	}
}
