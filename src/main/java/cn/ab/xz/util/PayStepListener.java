/*
 * Finish listener for the extra-step PayDialog opened by SecurePayStepCallback: completion starts
 * background task 3, shows a PayConfirmDialog built from the input dialog's card and params, and
 * sets addPayStatus to "1"; cancellation sets it to "0".
 */
package cn.ab.xz.util;

class PayStepListener implements PayDialog.OnPayFinishListener {
	final SecurePayStepCallback owner;

	PayStepListener(SecurePayStepCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		BackgroundTask.create(3).start();
		// The confirm dialog is stored on the PayStepInputDialog, replacing any earlier reference.
		this.owner.owner.payConfirmDialog = new PayConfirmDialog(this.owner.ctx,
				this.owner.handler,
				this.owner.owner.bankCard,
				this.owner.handler
						.getPayInfo().extraParams,
				this.owner.owner.payParams);
		this.owner.owner.payConfirmDialog.show();
		this.owner.owner.addPayStatus = "1";
	}

	@Override
	public void onCancel() {
		this.owner.owner.addPayStatus = "0";
	}
}
