/*
 * Forwards the withdraw history response to the activity's handler as a message whose what is 2
 * and whose object is the order array. A missing or empty result sends no message and only hides
 * the loading indicator. Errors also just hide loading. The empty callback hides loading and logs
 * the user out, passing the start time recorded when this callback was created.
 */
package cn.ab.xz.util;

import android.os.Handler;
import android.os.Message;

import com.jalvorix.mobao.android305.entity.OrdersHistoryInfo;
import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.network.exception.ResponseException;

public class WithdrawHistoryCallback implements
		OrderRepository.OrdersHistoryListener {
	final WithdrawHistoryActivity activity;
	final Handler handler;
	 long startTime;

	public WithdrawHistoryCallback(WithdrawHistoryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Set when the callback is created, so it marks when the request was set up; only onEmpty
		// passes it on.
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public void onOrdersHistory(OrdersHistoryInfo ordersHistoryInfo) {
		Message msg = Message.obtain();
		msg.what = 2;
		if (ordersHistoryInfo != null) {
			msg.obj = ordersHistoryInfo.getOrderArray();
		} else {
			msg.obj = null;
		}
		// A null response, a null array and an empty array all take this branch, so no message
		// with a null or empty list is sent from here.
		if (ordersHistoryInfo == null || ordersHistoryInfo.getOrderArray() == null
				|| ordersHistoryInfo.getOrderArray().size() == 0) {
			activity.showLoading(false);
		} else {
			handler.sendMessage(msg);
		}
		activity.showLoading(false);
	}

	@Override
	public void onError(ResponseException exception) {
		activity.showLoading(false);
	}

	@Override
	public void onEmpty() {
		activity.showLoading(false);
		LogoutHelper.logoutUser(activity, false, startTime);
	}

}
