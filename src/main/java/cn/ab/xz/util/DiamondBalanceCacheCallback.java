/*
 * Handles the diamond balance reply from HttpClient. It stores the reply as JSON under the key
 * DiamondApi.getDiamondBalance computed, then hands it to the caller's callback. Failures go
 * straight to the callback's onFailure, except three client error codes, which trigger onStart.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatDiamondBalanceInfo;

import java.io.IOException;

/**
 * Caches the diamond balance received from the network before delivering it.
 */
final class DiamondBalanceCacheCallback implements ResultCallback2 {

    final String cacheKey;

    final DiamondApi.DiamondBalanceCallback callback;

    DiamondBalanceCacheCallback(String cacheKey, DiamondApi.DiamondBalanceCallback callback) {
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) throws IOException {
        ZChatDiamondBalanceInfo info = (ZChatDiamondBalanceInfo) object;
        cacheAndDeliver(info);
    }

    /**
     * A failed cache write is logged and does not block delivery, so the caller still gets the
     * fresh balance, though the next cached read may return an older one.
     */
    public void cacheAndDeliver(ZChatDiamondBalanceInfo info) {
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), ZChatGlobals.context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
        // Only 40001, 40002 and 40005 are sent to onStart; every other client error code reaches
        // onFailure, as do server, connection and other exceptions.
        if (e.getErrorCode() == 40001 || e.getErrorCode() == 40002 || e.getErrorCode() == 40005) {
            callback.onStart();
        } else {
            callback.onFailure(e);
        }
    }

    @Override
    public void onServerException(ServerException e) {
        callback.onFailure(e);
    }

    @Override
    public void onConnectionException(ConnectionException e) {
        callback.onFailure(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        callback.onFailure(e);
    }

}
