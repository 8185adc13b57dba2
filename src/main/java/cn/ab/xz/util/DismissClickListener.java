/*
 * Closes the given popup on each click, without telling any listener.
 */
package cn.ab.xz.util;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final PopupDialog dialog;

	DismissClickListener(PopupDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
