package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.ChangePWD;

import java.io.IOException;

final class ChangePwdCallbackAdapter implements ResultCallback2 {

    final AccountApi.ChangePwdCallback callback;

    ChangePwdCallbackAdapter(AccountApi.ChangePwdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onChangePWD((ChangePWD) result);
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
