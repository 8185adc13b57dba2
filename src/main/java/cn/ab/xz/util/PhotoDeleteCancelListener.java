/*
 * Cancel handler that dismisses the adapter's shared delete dialog when the user backs out.
 */
package cn.ab.xz.util;

class PhotoDeleteCancelListener implements PromptDialogFragment.PromptCancelListener {
	final AlbumAdapter adapter;

	PhotoDeleteCancelListener(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void cancel() {
		adapter.dialog.dismiss();
	}
}
