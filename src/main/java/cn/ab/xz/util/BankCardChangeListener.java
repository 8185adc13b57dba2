/*
 * Handles card dialog choices for a PayStepPreviewDialog: picking a different card switches to it
 * and stops a running countdown, and the add-card entry opens the PayMain proxy activity.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.yintong.secure.activity.BaseActivity;
import com.yintong.secure.model.BankCard;

class BankCardChangeListener implements BankCardDialog.OnCardSelectListener {
	final PayStepPreviewDialog owner;

	BankCardChangeListener(PayStepPreviewDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCardSelected(BankCard card) {
		// Compared by reference, so choosing the same card object again leaves the dialog and its
		// countdown untouched.
		if (this.owner.currentCard != card) {
			this.owner.changeCard(card);
			if (!this.owner.countDown.isFinished()) {
				this.owner.countDown.finish();
				// 4 is View.INVISIBLE, which hides the countdown but keeps its layout space.
				this.owner.countDownView.setVisibility(4);
			}
		}
	}

	@Override
	public void onAddCard() {
		Intent intent = new Intent(this.owner.mContext, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayMain");
		this.owner.mContext.startActivity(intent);
	}
}
