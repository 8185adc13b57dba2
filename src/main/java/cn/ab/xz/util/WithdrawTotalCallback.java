/*
 * Shows the total amount withdrawn on the withdraw history screen. A non-null result sets the
 * total text to the activity's label, the amount formatted as money, and a currency suffix; null
 * info leaves the text as it was. An invalid token logs the user out, passing the time this
 * callback was created. The other error callbacks do nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawHistoryActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.user.bean.TotalTransferOutInfo;

public class WithdrawTotalCallback implements AccountFundsApi.TotalTransferOutCallback {
	final WithdrawHistoryActivity activity;
	long startTime;

	public WithdrawTotalCallback(WithdrawHistoryActivity activity) {
		super();
		this.activity = activity;
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public void onTotalTransferOutInfo(TotalTransferOutInfo info) {
		// Only a non-null result changes the text. The label comes first, so a label "Total: " and
		// an amount of 12.5 yield the label, then the formatted amount, then the suffix.
		if (info != null) {
			WithdrawHistoryActivity.getTotalText(activity).setText(
					WithdrawHistoryActivity.getTotalLabel(activity) + Misc.formatDoubleMoney(info.getAmount()) + "元");
		}

	}

	@Override
	public void onTokenInvalid() {
		LogoutHelper.logoutUser(activity, false, startTime);
	}

	@Override
	public void onCodeError3() {
	}

	@Override
	public void onCodeError4() {

	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onUnknownError() {
	}

}
