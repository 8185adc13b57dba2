/*
 * Receives the outcome of a RongManager.connect attempt. On success it marks RongyunModel as
 * connected and broadcasts that; errors and failures are only logged. A rejected token triggers a
 * fresh token fetch, but only when reconnectOnFail is set.
 */
package cn.ab.xz.util;

import io.rong.imlib.RongIMClient;

final class RongyunConnectCallback extends RongIMClient.ConnectCallback {
    /**
     * onTokenIncorrect passes false to fetchTokenDirectly, so the connect that follows that
     * refetch does not refetch again on another bad token. This stops a loop.
     */
    final boolean reconnectOnFail;

    RongyunConnectCallback(boolean reconnectOnFail) {
        this.reconnectOnFail = reconnectOnFail;
    }

    public void handleCallback(String id) {
        super.onCallback(id);
        LogUtil.info("ZChatRongyunModelTag", "rong onCallback" + id);
    }

    @Override
    public void onCallback(Object id) {
        handleCallback((String) id);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        LogUtil.info("ZChatRongyunModelTag", "rong connect errorCode" + errorCode.getMessage());
    }

    @Override
    public void onFail(int errorCode) {
        super.onFail(errorCode);
        LogUtil.info("ZChatRongyunModelTag", "rong onFail errorCode" + errorCode);
    }

    @Override
    public void onFail(RongIMClient.ErrorCode state) {
        super.onFail(state);
        LogUtil.info("ZChatRongyunModelTag", "rong onFail errorCode" + state.getMessage());
    }

    @Override
    public void onSuccess(String id) {
        // connectWithToken checks this flag, so later connect calls are skipped until logout
        // clears it.
        RongyunModel.connected = true;
        LogUtil.info("ZChatRongyunModelTag", "rong connect success");
        RongyunModel.sendConnectBroadcast();
    }

    @Override
    public void onTokenIncorrect() {
        LogUtil.info("ZChatRongyunModelTag", "rong connect tokenIncorrect");
        if (reconnectOnFail) {
            RongyunModel.fetchTokenDirectly(false);
        }
    }
}
