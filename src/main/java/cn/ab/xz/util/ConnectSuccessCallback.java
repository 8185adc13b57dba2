package cn.ab.xz.util;

import io.rong.imlib.RongIMClient;

/**
 * Wraps the caller's connect callback: once connected, the unread total is recounted, then every
 * outcome is handed on to the wrapped callback.
 */
public class ConnectSuccessCallback extends RongIMClient.ConnectCallback {

    private final RongIMClient.ConnectCallback callback;

    public ConnectSuccessCallback(RongIMClient.ConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String userId) {
        UnreadCountManager.refreshUnreadCount();
        callback.onCallback(userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        callback.onFail(errorCode);
    }

    @Override
    public void onTokenIncorrect() {
        callback.onTokenIncorrect();
    }
}
