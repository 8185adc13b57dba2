/*
 * Adapts a FailureCallback to AccountApi.RegisterCallback: the success result is cast to
 * RegisterInfo for onRegisterInfo, and a ResponseException failure is handed to onError as it is.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.RegisterInfo;

import java.io.IOException;

final class RegisterCallbackAdapter extends FailureCallback {

    final AccountApi.RegisterCallback callback;

    RegisterCallbackAdapter(AccountApi.RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onRegisterInfo((RegisterInfo) result);
    }

    @Override
    protected void onFailure(ResponseException e) {
        callback.onError(e);
    }
}
