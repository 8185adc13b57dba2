/*
 * Adapts a network result to UserModel.ExistListener. The success payload is cast to Exist and
 * handed to handleExist. Every exception kind, client ones included, goes unchanged to onFailure,
 * with no inspection of error codes.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.user.bean.Exist;

import java.io.IOException;

final class ExistCallback implements ResultCallback2 {
    
    final UserModel.ExistListener callback;
    
    ExistCallback(UserModel.ExistListener callback) {
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(Object data) throws IOException {
        // The cast throws ClassCastException if the payload is any other type.
        deliverExist((Exist) data);
    }
    
    public void deliverExist(Exist exist) {
        callback.handleExist(exist);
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
