/*
 * Folds the four exception callbacks of ResultCallback2 into one onFailure, so a subclass
 * implements only onSuccess and onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.network.exception.ServerException;

/**
 * A ResultCallback2 whose four exception kinds all go to onFailure.
 */
public abstract class FailureCallback<T> implements ResultCallback2<T> {

    /**
     * The one place a subclass sees errors; the exception's own type still tells server,
     * connection, client and other failures apart.
     */
    protected abstract void onFailure(ResponseException e);

    @Override
    public void onServerException(ServerException e) {
        onFailure(e);
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        onFailure(e);
    }

    @Override
    public void onClientException(ClientException e) {
        onFailure(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        onFailure(e);
    }
}
