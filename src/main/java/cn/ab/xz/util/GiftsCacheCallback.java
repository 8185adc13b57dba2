/*
 * Callback for GiftApi.loadGiftList. On success it stores the fresh gift list as JSON under
 * cacheKey, then forwards it to the listener, which may already have received the cached copy.
 * Client errors 40001, 40002 and 40005 are reported through onStart; all other client, connection,
 * server and other errors go to onFailure.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;

import java.io.IOException;

final class GiftsCacheCallback implements ResultCallback2<ZChatGiftsInfo> {
    /**
     * Encoded gifts URL from loadGiftList; writing here overwrites the entry that loader reads.
     */
    final String cacheKey;
    final Context context;
    final GiftApi.GiftsListener listener;

    GiftsCacheCallback(String cacheKey, Context context, GiftApi.GiftsListener listener) {
        this.cacheKey = cacheKey;
        this.context = context;
        this.listener = listener;
    }

    public void handleSuccess(ZChatGiftsInfo object) {
        // The write comes before notification, and its failure is only printed, so the listener
        // still gets the data.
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
    public void onSuccess(ZChatGiftsInfo object) throws IOException {
        // The IOException in the signature is never raised by the cache write, which handleSuccess
        // catches.
        handleSuccess(object);
    }

}
