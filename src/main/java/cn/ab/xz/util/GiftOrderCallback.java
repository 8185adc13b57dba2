/*
 * Handles the server result of ordering one gift from the give-gifts screen. Every outcome hides
 * the progress indicator. On success it shows the order status text and passes the gift on for
 * sending only if the purchase went through. An expired token asks for the password again, and a
 * failure shows the error text.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatAddOrderInfo;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;

public class GiftOrderCallback implements GiftApi.AddOrderListener {

    final ZChatGiveGiftsActivity activity;
    final ZChatGift gift;

    public GiftOrderCallback(ZChatGiveGiftsActivity activity, ZChatGift gift) {
        this.activity = activity;
        this.gift = gift;
    }

    public void showOrderResult(ZChatAddOrderInfo info) {
        activity.showProgress(false);
        // The alert and the gift dispatch are skipped once the activity has stopped running, but
        // progress has already been hidden.
        if (!activity.isActivityRunning()) {
            return;
        }
        DialogUtil.alert(activity,
                info.getStatus().getDesc());
        if (info.isBuyRes()) {
            ZChatGiveGiftsActivity.dispatchGift(activity, gift);
        }
    }

    @Override
    public void onTokenExpired() {
        activity.showProgress(false);
        if (activity.isActivityRunning()) {
            ZChatGiveGiftsActivity.promptPassword(activity);
        }
    }

    @Override
    public void onFailure(ResponseException exception) {
        activity.showProgress(false);
        DialogUtil.alert(activity, exception.getDesc());

    }

    @Override
    public void onStart() {
        activity.showProgress(false);
    }

    @Override
    public void onSuccess(ZChatAddOrderInfo orderInfo) {
        showOrderResult(orderInfo);
    }
}
