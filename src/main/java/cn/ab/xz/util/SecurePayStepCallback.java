/*
 * Payment callbacks for a PayStepInputDialog that may branch into an extra step: step data opens a
 * PayDialog carrying add_pay_para and attaches PayStepListener, while direct success shows the
 * PayConfirmDialog at once. Final results go straight to the handler, failures open the PayFailure
 * proxy activity, and transaction numbers are ignored.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yintong.secure.activity.BaseActivity;
import com.yintong.secure.model.BankCard;
import com.yintong.secure.model.PayResult;

import org.json.JSONObject;

class SecurePayStepCallback extends PayCallback {
	final PayStepInputDialog owner;

	SecurePayStepCallback(PayStepInputDialog owner, Context ctx, PayHandler intf, BankCard card,
			String orderInfo) {
		super(ctx, intf, card, orderInfo);
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		// Same task start and confirm dialog as PayStepListener.onComplete, but addPayStatus is
		// left unchanged on this path.
		BackgroundTask.create(3).start();
		this.owner.payConfirmDialog = new PayConfirmDialog(this.ctx, this.handler, this.owner.bankCard, this.handler
				.getPayInfo().extraParams, this.owner.payParams);
		this.owner.payConfirmDialog.show();
	}

	@Override
	public void onPayResult(PayResult result) {
		// Unlike SecurePayCallback, no dialog is dismissed before delivering.
		handler.deliverResult(result);
	}

	@Override
	public void onStepData(JSONObject data) {
		this.owner.payDialog = new PayDialog(this.ctx, this.handler, this.owner.bankCard, this.handler
				.getPayInfo().extraParams, this.owner.payParams, data.optString("add_pay_para"));
		this.owner.payDialog.show();
		// The step dialog's completion or cancel then decides addPayStatus.
		this.owner.payDialog.setOnPayFinishListener(new PayStepListener(this));
	}

	@Override
	public void onFailure(PayResult result, String ret_code, String ret_msg) {
		Intent intent = new Intent(this.ctx, BaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("PAY_RESULT_FAILURE", result);
		intent.putExtra("PAY_RESULT_RETCODE", ret_code);
		intent.putExtra("PAY_RESULT_RETMSG", result.c());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		this.ctx.startActivity(intent);
	}

	@Override
	public void onTransactionNo(String txn_seq_no) {
	}
}
