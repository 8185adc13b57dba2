package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.user.bean.SmsCodeInfo;

import java.io.IOException;

final class SmsCodeCallbackAdapter extends FailureCallback {

    final AccountApi.SmsCodeCallback callback;

    SmsCodeCallbackAdapter(AccountApi.SmsCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        callback.onSmsCodeInfo((SmsCodeInfo) result);
    }

    @Override
    protected void onFailure(ResponseException e) {
        callback.onError(e);
    }
}
