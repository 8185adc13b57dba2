/*
 * Handles the answer to a phone-existence check for GetCheckCode. If the request fails, or the
 * phone's existence does not match what checkExisted demands, it shows the status text and
 * re-enables the code input. Otherwise it goes on to request the code for that phone.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.GetCheckCode;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.Exist;

public class GetCheckCodeExistCallback implements
        AccountApi.ExistCallback {

    final GetCheckCode codeView;
    /**
     * false means the phone must not exist yet; true means it must already exist.
     */
    final boolean checkExisted;
    final String phone;

    public GetCheckCodeExistCallback(GetCheckCode codeView,
            boolean checkExisted, String phone) {
        this.codeView = codeView;
        this.checkExisted = checkExisted;
        this.phone = phone;
    }

    @Override
    public void onError(ResponseException exception) {

        // useAttrFlag chooses the login-style alert over the pager-style one, and every branch
        // below makes the same choice.
        if (codeView.useAttrFlag) {
            Misc.alertLogin(exception.getDesc());
        } else {
            Misc.alertPager(exception.getDesc());

        }
        codeView.setCodeETEnabled(true);

    }

    @Override
    public void onExist(final Exist exist) {

        if (!checkExisted) {
            if (exist.isExisted()) {

                if (codeView.useAttrFlag) {
                    Misc.alertLogin(exist.getStatus().getDesc());
                } else {
                    Misc.alertPager(exist.getStatus().getDesc());

                }

                codeView.setCodeETEnabled(true);
            } else {
                // The check passed, so the code request proceeds without re-enabling the input
                // here.
                GetCheckCode.requestCodeWithSeq(codeView, phone);
            }

        } else {
            if (!exist.isExisted()) {
                if (codeView.useAttrFlag) {
                    Misc.alertLogin(exist.getStatus().getDesc());

                } else {
                    Misc.alertPager(exist.getStatus().getDesc());

                }
                codeView.setCodeETEnabled(true);
            } else {
                GetCheckCode.requestCodeWithSeq(codeView, phone);
            }

        }
    }

}
