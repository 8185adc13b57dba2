/*
 * Calls retry on the owning PayStepInputDialog for each click.
 */
package cn.ab.xz.util;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
	final PayStepInputDialog owner;

	RetryClickListener2(PayStepInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.retry();
	}
}
