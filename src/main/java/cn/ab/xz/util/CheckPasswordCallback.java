/*
 * Adapts a network result to UserModel.CheckPasswordListener. The success payload is cast to
 * CheckPasswordInfo and handed to handleCheckPasswordInfo. Client errors with codes 40001, 40002
 * or 40005 become onPasswordInvalid, and every other failure goes to onFailure with the exception.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.CheckPasswordInfo;

import java.io.IOException;

final class CheckPasswordCallback implements ResultCallback2 {

    final UserModel.CheckPasswordListener callback;

    CheckPasswordCallback(UserModel.CheckPasswordListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverCheckPasswordInfo((CheckPasswordInfo) data);
    }

    public void deliverCheckPasswordInfo(CheckPasswordInfo checkPasswordInfo) {
        callback.handleCheckPasswordInfo(checkPasswordInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        // This is the same set as AccountErrorDispatcher.isSessionError, written inline. For
        // example, 40005 calls onPasswordInvalid, while 40004 reaches onFailure.
        if (exception.getErrorCode() == 40001
                || exception.getErrorCode() == 40002
                || exception.getErrorCode() == 40005) {
            callback.onPasswordInvalid();
        } else {
            callback.onFailure(exception);
        }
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
