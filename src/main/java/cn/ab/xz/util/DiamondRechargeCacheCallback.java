/*
 * Completes DiamondApi.getDiamondRecharge. The recharge item list from the network is written as
 * JSON to the file cache under the encoded list URL and then delivered, so the next call with
 * useCache set can show it at once. Errors go to onFailure, apart from client codes 40001, 40002
 * and 40005, which call onStart.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;
import com.jalvorix.zchat.entity.ZChatDiamondRechargeInfo;

import java.io.IOException;

/**
 * Caches the diamond recharge list received from the network before delivering it.
 */
final class DiamondRechargeCacheCallback implements ResultCallback2 {

    final String cacheKey;

    final DiamondApi.DiamondRechargeCallback callback;

    DiamondRechargeCacheCallback(String cacheKey, DiamondApi.DiamondRechargeCallback callback) {
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) throws IOException {
        ZChatDiamondRechargeInfo info = (ZChatDiamondRechargeInfo) object;
        cacheAndDeliver(info);
    }

    /**
     * The write happens before delivery, so the cache already holds this reply when the caller
     * acts on it; a write error is caught and printed.
     */
    public void cacheAndDeliver(ZChatDiamondRechargeInfo info) {
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), ZChatGlobals.context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        callback.onSuccess(info);
    }

    @Override
    public void onClientException(ClientException e) {
        // Any other client code ends in onFailure, as do all server, connection and other
        // exceptions below.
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
