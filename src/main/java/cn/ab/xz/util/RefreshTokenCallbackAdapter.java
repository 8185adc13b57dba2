package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.RefreshTokenInfo;

import java.io.IOException;

final class RefreshTokenCallbackAdapter implements ResultCallback2 {

    final AccountApi.RefreshTokenCallback callback;

    RefreshTokenCallbackAdapter(AccountApi.RefreshTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onRefreshTokenInfo((RefreshTokenInfo) result);
    }

    @Override
    public void onClientException(ClientException exception) {
        if (AccountErrorDispatcher.isSessionError(exception)) {
            callback.onTokenInvalid();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onFailure();
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onFailure();
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onFailure();
    }
}
