package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.LoginSmsCode;

import java.io.IOException;

final class LoginSmsCodeCallback implements NetworkCallback {
    final UserModel.LoginSmsCallback callback;

    LoginSmsCodeCallback(UserModel.LoginSmsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        deliverLoginSmsCode((LoginSmsCode) data);
    }

    public void deliverLoginSmsCode(LoginSmsCode loginSmsCode) {
        callback.handleLoginSmsCode(loginSmsCode);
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
