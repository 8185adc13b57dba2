/*
 * Handles the answer to a phone-existence check for SendCodeButton. If the request fails, or the
 * phone's existence does not match checkExisted, it shows the status text and re-enables the code
 * input. Otherwise it sends the code to that phone.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.SendCodeButton;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.Exist;

public class SendCodeExistCallback implements
        AccountApi.ExistCallback {
    final SendCodeButton button;
    /**
     * false requires that the phone does not exist yet; true requires that it does.
     */
    final boolean checkExisted;
    final String phone;

    public SendCodeExistCallback(SendCodeButton button,
            boolean checkExisted, String phone) {
        this.button = button;
        this.checkExisted = checkExisted;
        this.phone = phone;
    }

    @Override
    public void onError(ResponseException exception) {

        // phoneCheck picks the login-style alert over the pager-style one, and each branch below
        // picks the same way.
        if (button.phoneCheck) {
            Misc.alertLogin(exception.getDesc());
        } else {
            Misc.alertPager(exception.getDesc());

        }
        button.setCodeETEnabled(true);

    }

    @Override
    public void onExist(Exist exist) {

        if (!checkExisted) {
            if (exist.isExisted()) {

                if (button.phoneCheck) {
                    Misc.alertLogin(exist.getStatus().getDesc());
                } else {
                    Misc.alertPager(exist.getStatus().getDesc());

                }

                button.setCodeETEnabled(true);
            } else {

                // The check passed, so the code is sent and the input is not re-enabled here.
                SendCodeButton.sendCodeTo(button, phone);
            }

        } else {
            if (!exist.isExisted()) {
                if (button.phoneCheck) {
                    Misc.alertLogin(exist.getStatus().getDesc());

                } else {
                    Misc.alertPager(exist.getStatus().getDesc());

                }
                button.setCodeETEnabled(true);
            } else {

                SendCodeButton.sendCodeTo(button, phone);
            }

        }
    }

}
