/*
 * Adapts a network result to AccountApi.LoginTvCallback. The success payload is cast to
 * LoginTVInfo and handed to onLoginTVInfo. Each of the four exception kinds goes unchanged to
 * onError, with no inspection of error codes.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.LoginTVInfo;

import java.io.IOException;

final class LoginTVCallback implements ResultCallback2 {

    final AccountApi.LoginTvCallback callback;

    LoginTVCallback(AccountApi.LoginTvCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverLoginTVInfo((LoginTVInfo) data);
    }

    public void deliverLoginTVInfo(LoginTVInfo loginTVInfo) {
        callback.onLoginTVInfo(loginTVInfo);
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
