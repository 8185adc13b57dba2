/*
 * Gives the payment channels returned by the server to the recharge activity, which redraws them.
 * The start and failure events do nothing, so after a failed request the channels shown before
 * stay on screen.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatPayChannelInfo;
import com.jalvorix.zchat.presenter.activity.ZChatDiamondRechargeActivity;

public class PayChannelCallback2 implements PayApi.PayChannelListener {

    final ZChatDiamondRechargeActivity activity;

    public PayChannelCallback2(ZChatDiamondRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ResponseException e) {
    }

    public void showPayChannels(ZChatPayChannelInfo result) {
        // Assumes the response is not null. getChannelList() is passed on as it is, null included.
        ZChatDiamondRechargeActivity.refreshPayChannels(activity, result.getChannelList());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ZChatPayChannelInfo channelInfo) {
        this.showPayChannels(channelInfo);
    }

}
