package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

import java.io.IOException;

/**
 * Caches the home page under cacheKey, then delivers it as a fresh (not cached) result.
 */
final class HomePageCallback implements ResultCallback2 {

    final FlaggedCallback<HomePageContentInfo> callback;
    final String cacheKey;

    HomePageCallback(FlaggedCallback<HomePageContentInfo> callback, String cacheKey) {
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        HomePageContentInfo info = (HomePageContentInfo) data;
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(info, false);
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
    public void onClientException(ClientException e) {
        callback.onFailure(e);
    }

    @Override
    public void onOtherException(OtherException e) {
        callback.onFailure(e);
    }
}
