/*
 * Re-checks the PayDialog's expiry input whenever the field gains or loses focus; hasFocus is not
 * consulted.
 */
package cn.ab.xz.util;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
	final PayDialog owner;

	FocusChangeListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.owner.checkExpiryInput();
	}
}
