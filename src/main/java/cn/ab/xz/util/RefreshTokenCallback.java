/*
 * Adapts a network result to UserModel.RefreshTokenListener. The success payload is cast to
 * RefreshTokenInfo and handed to handleRefreshTokenInfo. Failures carry no exception to the
 * listener; a client session error becomes onTokenInvalid, and anything else becomes onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.RefreshTokenInfo;

import java.io.IOException;

final class RefreshTokenCallback implements ResultCallback2 {

    final UserModel.RefreshTokenListener callback;

    RefreshTokenCallback(UserModel.RefreshTokenListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverRefreshTokenInfo((RefreshTokenInfo) data);
    }

    public void deliverRefreshTokenInfo(RefreshTokenInfo refreshTokenInfo) {
        callback.handleRefreshTokenInfo(refreshTokenInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        // This uses the shared code set 40001, 40002 and 40005; for example, 40003 calls onFailure
        // instead.
        if (AccountErrorDispatcher.isSessionError(exception)) {
            callback.onTokenInvalid();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onFailure();
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onFailure();
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onFailure();
    }
}
