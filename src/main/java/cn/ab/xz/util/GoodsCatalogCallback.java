package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.GoodsCatalogInfo;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.network.exception.ResponseException;

import java.io.IOException;

/**
 * Caches the tab list under cacheKey. It is delivered only when deliver is set: tabs already shown
 * from the cache stay as they are, and the fresh list is used from the next start on.
 */
final class GoodsCatalogCallback extends FailureCallback {

    final FlaggedCallback<GoodsCatalogInfo> callback;
    final boolean deliver;
    final String cacheKey;

    GoodsCatalogCallback(FlaggedCallback<GoodsCatalogInfo> callback, boolean deliver, String cacheKey) {
        this.callback = callback;
        this.deliver = deliver;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onSuccess(Object data) throws IOException {
        GoodsCatalogInfo info = (GoodsCatalogInfo) data;
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deliver) {
            callback.onResult(info, false);
        }
    }

    @Override
    protected void onFailure(ResponseException e) {
        callback.onFailure(e);
    }
}
