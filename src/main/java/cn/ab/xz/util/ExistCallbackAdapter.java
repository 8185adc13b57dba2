/*
 * Adapts an AccountApi.ExistCallback to the request callback: a success result is cast to Exist
 * and handed to onExist, and every failure kind reaches onError.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.Exist;

import java.io.IOException;

final class ExistCallbackAdapter extends FailureCallback {

    final AccountApi.ExistCallback callback;

    ExistCallbackAdapter(AccountApi.ExistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onExist((Exist) result);
    }

    @Override
    protected void onFailure(ResponseException e) {
        callback.onError(e);
    }
}
