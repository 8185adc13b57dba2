/*
 * Turns HttpClient's outcome for the mobile-binding request into BindMobileCallback calls. A
 * result is cast to BindMobileInfo and passed to onBindMobileInfo. Client error codes 40001, 40002
 * and 40005 go to onTokenExpired. Every other failure is passed to onError with its exception, so
 * the caller can inspect it.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.BindMobileInfo;

import java.io.IOException;

final class BindMobileCallbackAdapter implements ResultCallback2 {

    final AccountApi.BindMobileCallback callback;

    BindMobileCallbackAdapter(AccountApi.BindMobileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) throws IOException {
        final BindMobileInfo info = (BindMobileInfo) result;
        deliverBindMobile(info);
    }

    public void deliverBindMobile(BindMobileInfo bindMobileInfo){
        callback.onBindMobileInfo(bindMobileInfo);
    }

    @Override
    public void onClientException(ClientException exception) {
        // Any client code outside the three listed, for example 40003, reaches onError with the
        // original ClientException.
        switch(exception.getErrorCode()) {
            case 40001:
            case 40002:
            case 40005:
                callback.onTokenExpired();
                break;
            default:
                callback.onError(exception);
        }
    }

    @Override
    public void onConnectionException(ConnectionException exception) {
        callback.onError(exception);
    }

    @Override
    public void onServerException(ServerException exception) {
        callback.onError(exception);
    }

    @Override
    public void onOtherException(OtherException exception) {
        callback.onError(exception);
    }
}
