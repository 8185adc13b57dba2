/*
 * Adapts a network result to AccountApi.LoginSmsCallback. The success payload is cast to
 * LoginSmsCode and handed to onLoginSmsCode. Each of the four exception kinds goes unchanged to
 * onError, with no inspection of error codes.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.LoginSmsCode;

import java.io.IOException;

final class LoginSmsCodeCallback implements ResultCallback2 {
    final AccountApi.LoginSmsCallback callback;

    LoginSmsCodeCallback(AccountApi.LoginSmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverLoginSmsCode((LoginSmsCode) data);
    }

    public void deliverLoginSmsCode(LoginSmsCode loginSmsCode) {
        callback.onLoginSmsCode(loginSmsCode);
    }

    @Override
    public void onClientException(ClientException exception) {
        callback.onError(exception);
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onError(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onError(exception);
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onError(exception);
    }
}
