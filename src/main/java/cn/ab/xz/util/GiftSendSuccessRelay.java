/*
 * Password dialog callback that sends the held gift from the give-gifts activity with the
 * activity's current pay type on success and ignores failure. It behaves exactly like
 * GiftSendSuccessCallback.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;

public class GiftSendSuccessRelay implements PasswordInputDialogHelper.PasswordInputCallback {
    final ZChatGiveGiftsActivity activity;
    final ZChatGift gift;

    public GiftSendSuccessRelay(ZChatGiveGiftsActivity activity, ZChatGift gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess() {
        ZChatGiveGiftsActivity.sendGiftWithPayType(activity, gift, ZChatGiveGiftsActivity.getPayType(activity));
    }
}
