/*
 * Unregisters a DialogTask from its presenter and then dismisses its dialog.
 */
package cn.ab.xz.util;

//消失实现类
class DismissDialogRunnable implements Runnable {
	DismissDialogRunnable(final BackgroundTaskHelper.DialogTask holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		//移除监听后关闭对话框
		holder.presenter.removeListener(holder);
		// Dismissal is skipped when the dialog has no window.
		if (holder.dialog.getWindow() != null) {
			holder.dialog.dismiss();
		}
	}

	final BackgroundTaskHelper.DialogTask holder;

}
