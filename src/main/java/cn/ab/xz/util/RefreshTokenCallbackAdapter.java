/*
 * Adapts a FailureCallback to AccountApi.RefreshTokenCallback: a success result is cast to
 * RefreshTokenInfo and passed on. A client exception becomes onTokenInvalid when
 * AccountErrorDispatcher calls it a session error and onFailure otherwise, and a ResponseException
 * becomes onFailure, dropping the exception.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.RefreshTokenInfo;

import java.io.IOException;

final class RefreshTokenCallbackAdapter extends FailureCallback {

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
    protected void onFailure(ResponseException e) {
        callback.onFailure();
    }
}
