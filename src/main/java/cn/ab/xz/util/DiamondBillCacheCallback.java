/*
 * Writes each bill page reply to the file cache under its page-specific key, then passes it to
 * DelegatingCallback, which forwards it to the caller and handles the error paths.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.zchat.entity.DiamandBillInfo;

/**
 * Caches the diamond bills received from the network before passing them on.
 */
final class DiamondBillCacheCallback extends DelegatingCallback {

    final String cacheKey;

    final Context context;

    DiamondBillCacheCallback(SuccessCallback callback, String cacheKey, Context context) {
        super(callback);
        this.cacheKey = cacheKey;
        this.context = context;
    }

    /**
     * A cache failure is only printed; super.onSuccess still runs, so the caller always receives
     * the reply.
     */
    public void cacheAndDeliver(DiamandBillInfo info) {
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(info), context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onSuccess(info);
    }

    @Override
    public void onSuccess(Object object) {
        DiamandBillInfo info = (DiamandBillInfo) object;
        cacheAndDeliver(info);
    }

}
