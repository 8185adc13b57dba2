/*
 * Cancelling a PayStepInputDialog always delivers a ret_code 1006 PayResult to its result handler;
 * there is no flag to suppress it and no further callback.
 */
package cn.ab.xz.util;

import android.content.DialogInterface;

import com.yintong.secure.model.PayResult;

class PayCancelListener2 implements DialogInterface.OnCancelListener {
	final PayStepInputDialog owner;

	PayCancelListener2(PayStepInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.owner.resultHandler
				.deliverResult(new PayResult(
						"{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
	}
}
