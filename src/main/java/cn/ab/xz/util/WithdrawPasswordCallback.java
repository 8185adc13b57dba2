/*
 * Handles the password check that comes before a withdrawal. A failed request hides loading and
 * shows the error text. A wrong or missing answer hides loading and shows the status text when one
 * exists. A correct password closes the password dialog if it is showing and starts the transfer
 * with the activity's account, password and amount. An invalid token hides loading and logs out,
 * passing the time this callback was created.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.billing.WithdrawActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.CheckPasswordInfo;

public class WithdrawPasswordCallback implements PasswordApi.CheckPasswordCallback {

	final WithdrawActivity activity;
	long startTime;

	public WithdrawPasswordCallback(WithdrawActivity activity) {
		super();
		this.activity = activity;
		this.startTime = System.currentTimeMillis();
	}

	@Override
	public void onFailure(ResponseException exception) {
		WithdrawActivity.hideLoading(activity);
		// Concatenating with the empty string turns a null description into the text "null"
		// instead of throwing.
		Misc.alertPager("" + exception.getDesc());
	}

	@Override
	public void onSuccess(CheckPasswordInfo info) {
		// A null info hides loading without any message; only a non-null wrong answer shows its
		// status description.
		if (info == null || !info.isCorrect()) {
			if (info != null) {
				Misc.alertPager(info.getStatus().getDesc());
			}
			WithdrawActivity.hideLoading(activity);
		} else {
			if (WithdrawActivity.getPasswordDialog(activity) != null && WithdrawActivity.getPasswordDialog(activity).isShowing()) {
				WithdrawActivity.getPasswordDialog(activity).dismiss();
			}
			// Loading is not hidden on this path, so the indicator stays up while the transfer
			// runs.
			WithdrawActivity.transferOut(activity, WithdrawActivity.getAccount(activity),
					WithdrawActivity.getPassword(activity), WithdrawActivity.getWithdrawAmount(activity));
		}
	}

	@Override
	public void onTokenInvalid() {
		WithdrawActivity.hideLoading(activity);
		LogoutHelper.logoutUser(activity, false, startTime);
	}

}
