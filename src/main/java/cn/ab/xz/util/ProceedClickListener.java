/*
 * Submits the PayDialog's payment on click, only when validateInput returns true.
 */
package cn.ab.xz.util;

import android.view.View;

class ProceedClickListener implements View.OnClickListener {
	final PayDialog owner;

	ProceedClickListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.validateInput()) {
			this.owner.submitPay();
		}
	}
}
