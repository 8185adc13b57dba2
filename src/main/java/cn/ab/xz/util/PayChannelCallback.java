/*
 * Adds caching to DelegatingCallback for the pay channel lookup: a success writes the JSON under
 * cacheKey, then calls the inherited onSuccess; errors keep the parent's routing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatPayChannelInfo;

final class PayChannelCallback extends DelegatingCallback<ZChatPayChannelInfo> {

    final String cacheKey;

    PayChannelCallback(SuccessCallback<ZChatPayChannelInfo> listener, String cacheKey) {
        super(listener);
        this.cacheKey = cacheKey;
    }

    public void handleSuccess(ZChatPayChannelInfo object) {
        try {
            FileCacheUtil.writeToCacheFolder(cacheKey, JsonUtil.toJson(object),
                    ZChatGlobals.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super is required here; this.onSuccess would loop back into handleSuccess.
        super.onSuccess(object);
    }

    @Override
    public void onSuccess(ZChatPayChannelInfo object) {
        handleSuccess(object);
    }

}
