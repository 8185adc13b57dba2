/*
 * Receives the result of GiftApi.loadGiftExchangeMsgs. A success is serialized to JSON, written to
 * the cache file named by cacheKey and then passed to the listener. Client errors 40001, 40002 and
 * 40005 become onStart, and every other error becomes onFailure with its exception.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatGiftExchangeMsgInfo;

import java.io.IOException;

final class GiftExchangeCallback implements ResultCallback2<ZChatGiftExchangeMsgInfo> {
    /**
     * Same key the loader read from, so the stored copy is what the next cached load returns.
     */
    final String cacheKey;
    final Context context;
    final GiftApi.GiftExchangeListener listener;

    GiftExchangeCallback(String cacheKey, Context context,  GiftApi.GiftExchangeListener listener) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.listener = listener;
    }

    public void handleSuccess(ZChatGiftExchangeMsgInfo object) {
        // A failed cache write is only printed; the listener is notified either way, so a cache
        // problem never hides fresh data.
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(object), context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccess(object);
    }

    @Override
    public void onClientException(ClientException clientException) {
        if (clientException.getErrorCode() == 40001
                || clientException.getErrorCode() == 40002
                || clientException.getErrorCode() == 40005) {
            listener.onStart();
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
    public void onSuccess(ZChatGiftExchangeMsgInfo object) throws IOException {
        // Declared to throw IOException, but handleSuccess catches cache errors itself, so none
        // escapes from the cache write.
        handleSuccess(object);
    }

}
