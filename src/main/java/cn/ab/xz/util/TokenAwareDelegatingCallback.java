/*
 * Wraps a TokenAwareCallback for the network layer, forwarding success and connection, server and
 * other errors unchanged. Client errors are checked by code, and 40105 goes to onTokenExpired
 * instead of onFailure. Unlike DelegatingCallback, no handler null-checks the listener, so it must
 * be non-null.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

public class TokenAwareDelegatingCallback<T> implements ResultCallback2<T>  {
    /**
     * Set once in the constructor and used by every handler.
     */
    private TokenAwareCallback<T> listener;

    public TokenAwareDelegatingCallback(TokenAwareCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onClientException(ClientException clientException) {
        if (clientException.getErrorCode() == 40001
                || clientException.getErrorCode() == 40002
                || clientException.getErrorCode() == 40005) {
            listener.onStart();
        }
        if (clientException.getErrorCode() == 40105) {
            listener.onTokenExpired();
        } else {
            listener.onFailure(clientException);
        }
    }

    @Override
    public void onConnectionException(ConnectionException connectionException) {
        listener.onFailure(connectionException);
    }

    @Override
    public void onOtherException(OtherException otherException) {
        listener.onFailure(otherException);
    }

    @Override
    public void onServerException(ServerException serverException) {
        listener.onFailure(serverException);
    }

    @Override
    public void onSuccess(T object) {
        listener.onSuccess(object);
    }

}
