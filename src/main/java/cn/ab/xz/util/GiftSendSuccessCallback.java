/*
 * Once the password dialog reports success, this sends the held gift with the pay type the
 * activity stores at that moment, not at construction. A failed password entry does nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;

public class GiftSendSuccessCallback implements PasswordInputDialogHelper.PasswordInputCallback {
    final ZChatGiveGiftsActivity activity;
    final ZChatGift gift;

    public GiftSendSuccessCallback(ZChatGiveGiftsActivity activity, ZChatGift gift) {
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
