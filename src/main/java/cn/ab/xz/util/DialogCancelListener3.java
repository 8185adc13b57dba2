/*
 * Cancel handler that dismisses the adapter's shared delete dialog.
 */
package cn.ab.xz.util;

class DialogCancelListener3 implements PromptDialogFragment.PromptCancelListener {
	final AlbumAdapter adapter;

	DialogCancelListener3(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void cancel() {
		adapter.dialog.dismiss();
	}
}
