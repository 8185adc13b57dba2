/*
 * Wraps a SuccessCallback so it can be handed to the network layer as a ResultCallback2. Every
 * outcome is forwarded to the wrapped callback, and a null callback turns each outcome into a
 * no-op. PayApi uses it directly, and PayChannelCallback extends it to cache results.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

public class DelegatingCallback<T> implements ResultCallback2<T> {
    /**
     * May be null; each handler checks it before calling.
     */
    private SuccessCallback<T> delegate;

    public DelegatingCallback(SuccessCallback<T> listener) {
        this.delegate = listener;
    }

    @Override
    public void onClientException(ClientException clientException) {
        if (delegate != null) {
            // Codes 40001, 40002 and 40005 reach onStart with no exception; all other client codes
            // reach onFailure.
            if (clientException.getErrorCode() == 40001
                    || clientException.getErrorCode() == 40002
                    || clientException.getErrorCode() == 40005) {
                delegate.onStart();
            } else {
                delegate.onFailure(clientException);
            }
        }
    }

    @Override
    public void onConnectionException(ConnectionException connectionException) {
        if (delegate != null)
            delegate.onFailure(connectionException);
    }

    @Override
    public void onOtherException(OtherException otherException) {
        if (delegate != null)
            delegate.onFailure(otherException);
    }

    @Override
    public void onServerException(ServerException serverException) {
        if (delegate != null)
            delegate.onFailure(serverException);
    }

    @Override
    public void onSuccess(T object) {
        if (delegate != null)
            delegate.onSuccess(object);
    }

}
