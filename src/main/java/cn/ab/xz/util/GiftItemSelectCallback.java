/*
 * Updates the give-gifts screen when a gift is picked. It sets the activity's amount and its text,
 * stores the gift's cost type as the pay type and picks the matching payment icon. A null
 * selection changes nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiveGiftShow;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;
import com.jalvorix.mobao.android305.utils.Misc;

class GiftItemSelectCallback implements GiveGiftAdapter.GiftSelectListener {

        final GiveGiftsListCallback owner;

        GiftItemSelectCallback(GiveGiftsListCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onGiftSelected(ZChatGiveGiftShow zChatGiveGiftShow) {
            if (zChatGiveGiftShow == null) {
                return;
            }
            ZChatGift gift = zChatGiveGiftShow.getzChatGift();
            // Stored prices are divided by one million, so 2500000 becomes 2.5, which is then
            // passed to Misc.scale with two decimals.
            ZChatGiveGiftsActivity.setMoney(owner.activity, gift.getGiftprice() / 1000000.0);
            ZChatGiveGiftsActivity.getPaymentCountView(owner.activity)
                    .setText(Misc.scale(ZChatGiveGiftsActivity.getMoney(owner.activity), 2) + "");

            ZChatGiveGiftsActivity.setPayType(owner.activity, gift.getCosttype());
            // Any cost type other than 0 falls through to the diamond icon.
            if (ZChatGiveGiftsActivity.getPayType(owner.activity) == 0) {
                // 金币支付
                ZChatGiveGiftsActivity.getPaymentIconView(owner.activity)
                        .setBackgroundResource(R.drawable.zchat_coin);
            } else {
                ZChatGiveGiftsActivity.getPaymentIconView(owner.activity)
                        .setBackgroundResource(R.drawable.zchat_diamonds);
            }
        }
    }
