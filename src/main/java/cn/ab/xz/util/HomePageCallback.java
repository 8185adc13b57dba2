/*
 * On success, writes the home page as JSON to the cache file and then delivers it flagged false;
 * every failure kind goes straight to the wrapped callback's onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.home.HomePageContentInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ResponseException;

import java.io.IOException;

/**
 * Caches the home page under cacheKey, then delivers it as a fresh (not cached) result.
 */
final class HomePageCallback extends FailureCallback {

    final FlaggedCallback<HomePageContentInfo> callback;
    final String cacheKey;

    HomePageCallback(FlaggedCallback<HomePageContentInfo> callback, String cacheKey) {
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        HomePageContentInfo info = (HomePageContentInfo) data;
        // A failed cache write is only printed, so the fresh page still reaches the callback.
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(info, false);
    }

    @Override
    protected void onFailure(ResponseException e) {
        callback.onFailure(e);
    }
}
