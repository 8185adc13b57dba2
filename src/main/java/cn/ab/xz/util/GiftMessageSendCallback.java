/*
 * Gives the give-gifts screen a RongIM send-message callback whose success and error handlers both
 * do nothing, so the send result is ignored.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;

import io.rong.imlib.RongIMClient;

public class GiftMessageSendCallback extends RongIMClient.SendMessageCallback {
    final ZChatGiveGiftsActivity activity;

    public GiftMessageSendCallback(ZChatGiveGiftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer messageId) {

    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

    }
}
