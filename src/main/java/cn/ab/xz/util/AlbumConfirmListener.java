/*
 * Runs when the user confirms a photo delete: it shows progress, sends the delete request for the
 * id and upload time saved on the adapter, and dismisses the dialog at once, leaving the reply to
 * DeleteCallback.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class AlbumConfirmListener implements PromptDialogFragment.PromptConfirmListener {
	final AlbumAdapter adapter;
	final ZChatBaseActivity activity;
	AlbumConfirmListener(AlbumAdapter adapter, ZChatBaseActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}
	@Override
	public void confirm() {
		activity.showProgress(true);
		AlbumApi.deletePhoto(ZChatGlobals.context, adapter.photoId,
				adapter.uploadTime, new DeleteCallback(this));
		adapter.dialog.dismiss();
	}
}
