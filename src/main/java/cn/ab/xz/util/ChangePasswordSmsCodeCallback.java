/*
 * Adapts a network result to AccountApi.ChangePasswordCallback. The success payload is cast to
 * ChangePasswordSmsCode and passed on. Each of the four exception kinds goes unchanged to onError,
 * and error codes are not inspected.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.ChangePasswordSmsCode;

import java.io.IOException;

final class ChangePasswordSmsCodeCallback implements ResultCallback2 {

    final AccountApi.ChangePasswordCallback callback;

    ChangePasswordSmsCodeCallback(AccountApi.ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverChangePasswordSmsCode((ChangePasswordSmsCode) data);
    }

    public void deliverChangePasswordSmsCode(ChangePasswordSmsCode changePasswordSmsCode) {
        callback.onChangePasswordSmsCode(changePasswordSmsCode);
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
