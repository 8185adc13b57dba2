package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.RegisterInfo;

import java.io.IOException;

final class RegisterCallbackAdapter implements ResultCallback2 {

    final AccountApi.RegisterCallback callback;

    RegisterCallbackAdapter(AccountApi.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onRegisterInfo((RegisterInfo) result);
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
