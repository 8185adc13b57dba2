/*
 * Adapts a network result to UserModel.RegisterListener. The success payload is cast to
 * RegisterInfo and handed to handleRegisterInfo. Every exception kind goes unchanged to onFailure,
 * with no inspection of error codes.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.RegisterInfo;

import java.io.IOException;

final class RegisterCallback implements ResultCallback2 {

    final UserModel.RegisterListener callback;

    RegisterCallback(UserModel.RegisterListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverRegisterInfo((RegisterInfo) data);
    }

    public void deliverRegisterInfo(RegisterInfo registerInfo) {
        callback.handleRegisterInfo(registerInfo);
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
