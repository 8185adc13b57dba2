/*
 * Runnable that calls update on its ViewUpdater each time it runs.
 */
package cn.ab.xz.util;

class UpdateRunnable implements Runnable {
	final ViewUpdater target;

	UpdateRunnable(ViewUpdater target) {
		this.target = target;
	}

	@Override
	public void run() {
		this.target.update();
	}
}
