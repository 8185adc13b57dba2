package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.ChangePasswordSmsCode;

import java.io.IOException;

final class ChangePasswordSmsCodeCallback implements NetworkCallback {

    final UserModel.ChangePasswordCallback callback;

    ChangePasswordSmsCodeCallback(UserModel.ChangePasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        deliverChangePasswordSmsCode((ChangePasswordSmsCode) data);
    }

    public void deliverChangePasswordSmsCode(ChangePasswordSmsCode changePasswordSmsCode) {
        callback.handleChangePasswordSmsCode(changePasswordSmsCode);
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
