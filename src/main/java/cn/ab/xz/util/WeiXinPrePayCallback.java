/*
 * Passes the prepay response from PayApi.requestWeiXinPrePayInfo to its listener. Every exception
 * type, including client errors with any code, goes straight to onFailure; no code is turned into
 * onStart, and nothing is cached.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatWXinPrePayInfo;

import java.io.IOException;

final class WeiXinPrePayCallback implements ResultCallback2<ZChatWXinPrePayInfo> {
    /**
     * Never null-checked, so the request must be given a listener.
     */
    final PayApi.WeiXinPrePayListener listener;

    WeiXinPrePayCallback(PayApi.WeiXinPrePayListener listener)
    {
        this.listener = listener;
    }

    public void handleSuccess(ZChatWXinPrePayInfo object) {
        listener.onSuccess(object);
    }

    public void onClientException(ClientException clientException)
    {
        listener.onFailure(clientException);
    }

    public void onConnectionException(ConnectionException connectionException)
    {
        listener.onFailure(connectionException);
    }

    public void onOtherException(OtherException otherException)
    {
        listener.onFailure(otherException);
    }

    public void onServerException(ServerException serverException)
    {
        listener.onFailure(serverException);
    }

    @Override
    public void onSuccess(ZChatWXinPrePayInfo object) throws IOException {
        // Forwards through handleSuccess, which only calls the listener.
        handleSuccess(object);
    }
}
