/*
 * Finishes a successful withdrawal on the withdraw screen. It subtracts the withdrawn amount from
 * the balance and saves the new balance in app config. If a success flag is set there, it also
 * adds the amount to the stored withdrawal total. It then updates the hint text, opens the history
 * screen, closes this one, and shows the server's status message. A failure shows the error text
 * and hides loading; an invalid token hides loading and logs out.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawActivity;
import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.TransferOutInfo;

public class WithdrawTransferCallback implements TransferOutApi.TransferOutCallback {

	final WithdrawActivity activity;
	long startTime;

	public WithdrawTransferCallback(WithdrawActivity activity) {
		super();
		this.activity = activity;
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public void onFailure(ResponseException exception) {
		Misc.alertPager("" + exception.getDesc());
		WithdrawActivity.hideLoading(activity);
	}

	@Override
	public void onSuccess(TransferOutInfo info) {
		// The amount is stored as a string and parsed here: a balance of 100.0 and an amount of
		// "30" leave 70.0. A non-numeric string throws NumberFormatException before anything is
		// saved.
		WithdrawActivity.setBalance(activity, WithdrawActivity.getBalance(activity) - Double.parseDouble(WithdrawActivity.getWithdrawAmount(activity)));
		AppConfigUtil.putDouble(BaseApplication.getContext(), "WITH_MONEY_CONFIG",
				"BALANCE", WithdrawActivity.getBalance(activity));
		
		boolean hasGetWithdrawMoney = AppConfigUtil.getBoolean(BaseApplication.getContext(), 
									"WITH_MONEY_CONFIG", "GET_TRANSFEROUT_SUCCESS", false);
		double money = AppConfigUtil.getDouble(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "WITHDRAWAL_MONEY", 0.0);
		// The stored total grows only when the success flag is already true: a stored 50.0 plus a
		// withdrawal of 30 stores 80.0. When the flag is false, the total stays unchanged.
		if(hasGetWithdrawMoney) {
			double newAddMoney = money + Double.parseDouble(WithdrawActivity.getWithdrawAmount(activity));
			AppConfigUtil.putDouble(BaseApplication.getContext(), "WITH_MONEY_CONFIG", "WITHDRAWAL_MONEY", newAddMoney);
		}
		
		// The hint format takes the withdrawal count and then the new balance formatted as money,
		// in that order.
		WithdrawActivity.getHintView(activity).setText(
				String.format(BaseApplication.getContext().getResources().getString(
						R.string.withdraw_hint), WithdrawActivity.getWithdrawTimes(activity), Misc
						.formatDoubleMoney(WithdrawActivity.getBalance(activity))));
		WithdrawActivity.hideLoading(activity);
		Intent intent = new Intent(activity, WithdrawHistoryActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// info and its status are read only here, after the screen change, so both must be
		// non-null.
		Misc.alert(info.getStatus().getDesc());
	}

	@Override
	public void onTokenInvalid() {
		WithdrawActivity.hideLoading(activity);
		LogoutHelper.logoutUser(activity, false, startTime);
		
	}

}
