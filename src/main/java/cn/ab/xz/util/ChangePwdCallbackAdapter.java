/*
 * Adapts a network FailureCallback to AccountApi's change-password callback. The result is cast to
 * ChangePWD and passed on. A client error that AccountErrorDispatcher judges a session error asks
 * for a new login, and any other error goes to onError.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.ChangePWD;

import java.io.IOException;

final class ChangePwdCallbackAdapter extends FailureCallback {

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
    protected void onFailure(ResponseException e) {
        callback.onError(e);
    }
}
