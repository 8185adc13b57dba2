/*
 * Turns HttpClient's outcome for the login SMS-code request into GetSmsCodeCallback calls: the
 * result is cast to GetLoginSmsCode and passed on. None of the failure methods looks at error
 * codes, so client, connection, server and other exceptions all reach onError unchanged.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.GetLoginSmsCode;

import java.io.IOException;

final class GetSmsCodeCallbackAdapter implements ResultCallback2 {

    final AccountApi.GetSmsCodeCallback callback;

    GetSmsCodeCallbackAdapter(AccountApi.GetSmsCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final GetLoginSmsCode info = (GetLoginSmsCode) result;
        deliverSmsCode(info);
    }

    public void deliverSmsCode(GetLoginSmsCode getLoginSmsCode){
        callback.onGetLoginSmsCode(getLoginSmsCode);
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
    public void onServerException(ServerException exception) {
        callback.onError(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onError(exception);
    }
}
