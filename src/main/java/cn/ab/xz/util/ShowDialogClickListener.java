/*
 * Opens a new bank card dialog for a PayStepInputDialog, first dismissing any earlier one so only
 * the latest is tracked; errors from that dismissal are ignored.
 */
package cn.ab.xz.util;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final PayStepInputDialog owner;

	ShowDialogClickListener(PayStepInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.cardDialog != null) {
			try {
				this.owner.cardDialog.dismiss();
			} catch (Exception e) {
			}
		}
		this.owner.cardDialog = new BankCardDialog(this.owner.context, this.owner.resultHandler,
				this.owner.cardListener);
		this.owner.cardDialog.show();
	}
}
