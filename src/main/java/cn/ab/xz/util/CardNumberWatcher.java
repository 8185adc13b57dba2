/*
 * Watches a PayDialog text field and asks the dialog to check its expiry input each time the text
 * becomes exactly three characters long while the expiry field is visible.
 */
package cn.ab.xz.util;

import android.text.Editable;

class CardNumberWatcher extends SimpleTextWatcher {
	final PayDialog owner;

	CardNumberWatcher(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		// 0 is View.VISIBLE; lengths other than 3 never trigger the check.
		if (!TextUtil.isEmpty(text) && text.length() == 3
				&& this.owner.expiryView.getVisibility() == 0) {
			this.owner.checkExpiryInput();
		}
	}
}
