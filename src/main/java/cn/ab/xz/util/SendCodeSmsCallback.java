/*
 * Reports the result of a SendCodeButton code request, choosing the alert style by phoneCheck.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.SendCodeButton;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.SmsCodeInfo;

public class SendCodeSmsCallback implements
        AccountApi.SmsCodeCallback {

    final SendCodeButton button;

    public SendCodeSmsCallback(SendCodeButton button) {
        this.button = button;

    }

    @Override
    public void onError(ResponseException exception) {
        if (button.phoneCheck) {
            Misc.alertLogin(exception.getDesc());
        } else {
            Misc.alertPager(exception.getDesc());

        }
        // Only an error re-enables the code input; a received reply just shows its status text.
        button.setCodeETEnabled(true);
    }

    @Override
    public void onSmsCodeInfo(SmsCodeInfo info) {
        if (button.phoneCheck) {
            Misc.alertLogin(info.getStatus().getDesc());

        } else {
            Misc.alertPager(info.getStatus().getDesc());

        }
    }

}
