/*
 * When the PayDialog is cancelled, optionally delivers a ret_code 1006 result to the pay handler,
 * then always tells the finish listener.
 */
package cn.ab.xz.util;

import android.content.DialogInterface;

import com.yintong.secure.model.PayResult;

class PayCancelListener implements DialogInterface.OnCancelListener {
	final PayDialog owner;

	PayCancelListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// reportCancel alone decides whether the caller gets the result; for PayStepListener the
		// finish callback sets addPayStatus to "0".
		if (this.owner.reportCancel) {
			this.owner.payHandler
					.deliverResult(new PayResult(
							"{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
		}
		this.owner.finishListener.onCancel();
	}
}
