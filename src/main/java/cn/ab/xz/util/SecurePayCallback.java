/*
 * Payment callbacks for a PayDialog: a final result closes the dialog and goes to the handler,
 * success closes it and tells the finish listener, and failure opens the PayFailure proxy activity
 * with the result and codes attached. Step data and transaction numbers are ignored.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yintong.secure.activity.BaseActivity;
import com.yintong.secure.model.BankCard;
import com.yintong.secure.model.PayResult;

import org.json.JSONObject;

class SecurePayCallback extends PayCallback {
	final PayDialog owner;

	SecurePayCallback(PayDialog owner, Context ctx, PayHandler intf, BankCard card,
			String orderInfo) {
		super(ctx, intf, card, orderInfo);
		this.owner = owner;
	}

	@Override
	public void onPayResult(PayResult result) {
		this.owner.dismiss();
		handler.deliverResult(result);
	}

	@Override
	public void onStepData(JSONObject data) {
	}

	@Override
	public void onSuccess() {
		this.owner.dismiss();
		// With PayStepListener attached, this leads on to the confirm dialog.
		this.owner.finishListener.onComplete();
	}

	@Override
	public void onFailure(PayResult result, String ret_code, String ret_msg) {
		Intent intent = new Intent(this.ctx, BaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("PAY_RESULT_FAILURE", result);
		intent.putExtra("PAY_RESULT_RETCODE", ret_code);
		// The message extra comes from result.c(), not from the ret_msg argument.
		intent.putExtra("PAY_RESULT_RETMSG", result.c());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		// The pay dialog stays open on failure.
		this.ctx.startActivity(intent);
	}

	@Override
	public void onTransactionNo(String txn_seq_no) {
	}
}
