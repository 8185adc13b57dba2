/*
 * Handles the server reply for binding a phone number and restores BindPhoneActivity's confirm
 * button first on every outcome. On success it shows the status text, saves the number in the
 * configure settings under phoneNum, and closes the screen. A failure status or an error shows its
 * description, and an expired token logs the user out.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.user.BindPhoneActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.BindMobileInfo;

public class BindPhoneCallback implements AccountApi.BindMobileCallback {
    final BindPhoneActivity activity;
    final String phoneNumber;
    /**
     * Set when the callback is made, so it marks when the bind request was started; it is passed
     * to the logout helper.
     */
    long startTime;

    public BindPhoneCallback(BindPhoneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.startTime = System.currentTimeMillis();

    }

    @Override
    public void onError(ResponseException ex) {
        BindPhoneActivity.restoreConfirmButton(activity);
        Misc.alertPager(ex.getDesc());
    }

    @Override
    public void onBindMobileInfo(BindMobileInfo data) {
        BindPhoneActivity.restoreConfirmButton(activity);
        if (data.isSucceed()) {
            Misc.alert(data.getStatus().getDesc() + "");
            AppConfigUtil.putString(BaseApplication.getContext(),
                    "configure", "phoneNum", phoneNumber);
            activity.finish();
        } else {
            // Appending an empty string keeps a null description from reaching the alert as null.
            Misc.alertPager(data.getStatus().getDesc() + "");
        }
    }

    @Override
    public void onTokenExpired() {
        BindPhoneActivity.restoreConfirmButton(activity);
        LogoutHelper.logoutUser(activity, false, startTime);
    }
}
