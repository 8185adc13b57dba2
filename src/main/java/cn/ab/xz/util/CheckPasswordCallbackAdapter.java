package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.CheckPasswordInfo;

import java.io.IOException;

final class CheckPasswordCallbackAdapter implements ResultCallback2 {

    final AccountApi.CheckPasswordCallback callback;

    CheckPasswordCallbackAdapter(AccountApi.CheckPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onCheckPasswordInfo((CheckPasswordInfo) result);
    }

    @Override
    public void onClientException(ClientException exception) {
        if (AccountErrorDispatcher.isSessionError(exception)) {
            callback.onRelogin();
        } else {
            callback.onError(exception);
        }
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
