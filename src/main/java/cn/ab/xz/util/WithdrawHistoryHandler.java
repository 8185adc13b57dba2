/*
 * Shows the withdraw history list. For messages whose what is 2, it stores the list, sorts it
 * newest first with the transfer-out comparator, and puts a new adapter on the history list view.
 * Loading is hidden for every message, whatever its code.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.user.bean.TransferOutHistory;

import java.util.Collections;
import java.util.List;

public class WithdrawHistoryHandler extends Handler {

	final WithdrawHistoryActivity activity;
	public WithdrawHistoryHandler(WithdrawHistoryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.showLoading(false);
		if (msg.what == 2) {
			// The cast is unchecked, and the list is stored even when null; the null check below
			// then skips sorting and leaves the list view's adapter unchanged.
			WithdrawHistoryActivity.setTransferHistories(activity, (List<TransferOutHistory>) msg.obj);
			if (WithdrawHistoryActivity.getTransferHistories(activity) != null) {
				Collections.sort(WithdrawHistoryActivity.getTransferHistories(activity), 
						new TransferOutHistoryComparator(this));
				// The adapter is created after sorting, so it is built over the list already in
				// newest-first order.
				WithdrawHistoryActivity.setAdapter(activity, activity.new WithdrawHistoryAdapter());
				WithdrawHistoryActivity.getHistoryListView(activity).setAdapter(WithdrawHistoryActivity.getAdapter(activity));
			}
		}
	}
	
}
