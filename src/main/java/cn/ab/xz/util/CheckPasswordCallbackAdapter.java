/*
 * Bridges a network request to AccountApi's password-check callback. A successful result must be a
 * CheckPasswordInfo. Session errors found by AccountErrorDispatcher trigger onRelogin, and every
 * other client or response failure reaches onError.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.CheckPasswordInfo;

import java.io.IOException;

final class CheckPasswordCallbackAdapter extends FailureCallback {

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
    protected void onFailure(ResponseException e) {
        callback.onError(e);
    }
}
