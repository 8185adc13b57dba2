/*
 * Opens the detail screen for one withdraw history row. On click, it reads the type, account
 * number and name, transaction id and amount from the activity's current history list at the
 * stored position. It takes the status list from the history object captured when the listener was
 * created. All of these go into a bundle, and the withdraw detail activity is started with that
 * bundle under a single extra key.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawDetailActivity;
import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.user.bean.TransferOutHistory;

import java.io.Serializable;

public class WithdrawHistoryItemClickListener implements View.OnClickListener {
	final WithdrawHistoryActivity.WithdrawHistoryAdapter adapter;
	/**
	 * Most fields are read from the list by this index at click time, while the status list comes
	 * from history. Both describe the same row only if the list has not changed since the listener
	 * was created.
	 */
	final int position;
	final TransferOutHistory history;

	public WithdrawHistoryItemClickListener(WithdrawHistoryActivity.WithdrawHistoryAdapter adapter,
			int position, TransferOutHistory history) {
		this.adapter = adapter;
		this.position = position;
		this.history = history;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt(
				"type",
				WithdrawHistoryActivity.getTransferHistories(adapter.activity)
						.get(position).getType());
		// If the status list is not Serializable, this cast throws ClassCastException.
		bundle.putSerializable("billingStatusList",
				(Serializable) history.getStatusList());

		bundle.putString("accountNumber",
				WithdrawHistoryActivity.getTransferHistories(adapter.activity)
						.get(position).getAccount().getAccountNumber());
		bundle.putString("accountName",
				WithdrawHistoryActivity.getTransferHistories(adapter.activity)
						.get(position).getAccount().getAcountName());
		bundle.putString(
				"transactionId",
				WithdrawHistoryActivity.getTransferHistories(adapter.activity)
						.get(position).getTransactionId());
		bundle.putString("money",
				WithdrawHistoryActivity.getTransferHistories(adapter.activity)
						.get(position).getAmount());
		Intent intent = new Intent(adapter.activity,
				WithdrawDetailActivity.class);
		// The detail screen must read the bundle back under this same extra name, using the keys
		// set above.
		intent.putExtra("WITHDRAW_DETAIL_BUNDLE_NAME",
				bundle);
		adapter.activity.startActivity(intent);
	}

}
