/*
 * Callback for a typed result, with one success path and four failure paths split by exception
 * kind; only onSuccess may throw IOException.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

public interface ResultCallback2<T> {
    void onSuccess(T data) throws IOException;

    void onServerException(ServerException e);

    void onConnectionException(ConnectionException e);

    void onClientException(ClientException e);

    void onOtherException(OtherException e);
}
