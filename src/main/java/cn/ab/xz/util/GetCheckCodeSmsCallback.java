/*
 * Reports the result of a GetCheckCode code request, choosing the alert style by useAttrFlag.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.view.GetCheckCode;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.SmsCodeInfo;

public class GetCheckCodeSmsCallback implements
        AccountApi.SmsCodeCallback {

    final GetCheckCode codeView;

    public GetCheckCodeSmsCallback(GetCheckCode codeView) {
        this.codeView = codeView;

    }

    @Override
    public void onError(ResponseException exception) {
        if (codeView.useAttrFlag) {
            Misc.alertLogin(exception.getDesc());
        } else {
            Misc.alertPager(exception.getDesc());

        }
        // An error re-enables the code input so the user can ask again.
        codeView.setCodeETEnabled(true);
    }

    @Override
    public void onSmsCodeInfo(SmsCodeInfo info) {
        // A received reply only shows its status text; the input is not re-enabled here.
        if (codeView.useAttrFlag) {
            Misc.alertLogin(info.getStatus().getDesc());

        } else {
            Misc.alertPager(info.getStatus().getDesc());

        }

    }

}
