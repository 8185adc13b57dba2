/*
 * Card dialog listener for a PayStepInputDialog: any chosen card goes to selectCard, even the one
 * already shown, and the add-card entry starts the PayMain proxy activity.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.yintong.secure.activity.BaseActivity;
import com.yintong.secure.model.BankCard;

class BankCardSelectListener implements BankCardDialog.OnCardSelectListener {
	final PayStepInputDialog owner;

	BankCardSelectListener(PayStepInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCardSelected(BankCard card) {
		this.owner.selectCard(card);
	}

	@Override
	public void onAddCard() {
		Intent intent = new Intent(this.owner.context, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayMain");
		this.owner.context.startActivity(intent);
	}
}
