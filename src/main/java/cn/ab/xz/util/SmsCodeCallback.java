/*
 * Adapts a network result to UserModel.SmsCodeListener. The success payload is cast to SmsCodeInfo
 * and handed to handleSmsCodeInfo. Every exception kind goes unchanged to onFailure, and client
 * error codes are not inspected.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.SmsCodeInfo;

import java.io.IOException;

final class SmsCodeCallback implements ResultCallback2 {

    final UserModel.SmsCodeListener callback;

    SmsCodeCallback(UserModel.SmsCodeListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverSmsCodeInfo((SmsCodeInfo) data);
    }

    public void deliverSmsCodeInfo(SmsCodeInfo smsCodeInfo) {
        callback.handleSmsCodeInfo(smsCodeInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onFailure(exception);
    }
}
