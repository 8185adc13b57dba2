/*
 * Turns a tap in the bank card list into a callback: a row with a card reports that card, a row
 * without one reports an add-card request, and the dialog is dismissed either way.
 */
package cn.ab.xz.util;

import android.view.View;
import android.widget.AdapterView;

import com.yintong.secure.model.BankCard;

class BankCardClickListener implements AdapterView.OnItemClickListener {
	final BankCardDialog dialog;

	BankCardClickListener(BankCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		BankCard card = this.dialog.cardAdapter.getCard(position);
		if (this.dialog.cardSelectListener != null) {
			// A null card from the adapter is treated as the add-card row.
			if (card != null) {
				this.dialog.cardSelectListener.onCardSelected(card);
			} else {
				this.dialog.cardSelectListener.onAddCard();
			}
		}
		// Dismiss errors are swallowed; the listener has already been called by this point.
		try {
			this.dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
