/*
 * Receives the reply to LoginSmsCodeView's send-code request and hides its loading indicator in
 * both outcomes.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.GetLoginSmsCode;

class SendLoginSmsCallback implements
        AccountApi.GetSmsCodeCallback {

    final LoginSmsCodeView presenter;

    SendLoginSmsCallback(LoginSmsCodeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ResponseException exception) {
        presenter.activity.showLoading(false);

        // showError also cancels the countdown that the send click started; a successful reply
        // leaves the countdown running.
        presenter.showError(exception.getDesc() + "");
    }

    @Override
    public void onGetLoginSmsCode(GetLoginSmsCode code) {
        presenter.activity.showLoading(false);

        Misc.alert(code.getStatus().getDesc() + "");
    }

}
