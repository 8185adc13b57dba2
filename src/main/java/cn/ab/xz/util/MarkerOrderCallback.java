/*
 * Forwarding callback for the add-order request: it casts the raw reply to the order-info type and
 * passes it on unchanged.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatMarkerAddOrderInfo;

final class MarkerOrderCallback extends DelegatingCallback {

    MarkerOrderCallback(SuccessCallback uiCallback) {
        super(uiCallback);
    }

    public void handleOrderAdded(ZChatMarkerAddOrderInfo info) {
        super.onSuccess(info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object info) {
        // A reply of any other type fails here with ClassCastException.
        handleOrderAdded((ZChatMarkerAddOrderInfo) info);
    }
}
