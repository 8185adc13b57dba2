/*
 * Turns a fetched gift list into rows on the give-gifts screen. showGifts rebuilds the activity's
 * shared list in place, wrapping each gift in an unchecked show item. It then creates the adapter
 * on the first non-empty result or notifies the existing one. The adapter it creates gets a
 * GiftItemSelectCallback that reads this object's activity field. Start and failure are ignored.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;
import com.jalvorix.zchat.entity.ZChatGiveGiftShow;
import com.jalvorix.zchat.presenter.activity.ZChatGiveGiftsActivity;

import java.util.ArrayList;

public class GiveGiftsListCallback implements GiftApi.GiftsListener {

    final ZChatGiveGiftsActivity activity;

    public GiveGiftsListCallback(ZChatGiveGiftsActivity activity) {

        this.activity = activity;
    }

    public void showGifts(ZChatGiftsInfo giftsInfo) {
        if (!activity.isActivityRunning()) {
            return;
        }

        // A null info or a null gift list leaves the old rows untouched rather than clearing them.
        if (giftsInfo == null || giftsInfo.getGifts() == null) {
            return;
        }

        if (ZChatGiveGiftsActivity.getList(activity) == null) {
            ZChatGiveGiftsActivity.setList(activity, new ArrayList<ZChatGiveGiftShow>());
        }

        // The same list object is cleared and refilled, not replaced, which keeps the one instance
        // that was handed to the adapter.
        ZChatGiveGiftsActivity.getList(activity).clear();

        for (ZChatGift gift : giftsInfo.getGifts()) {
            ZChatGiveGiftShow giftShow = new ZChatGiveGiftShow();
            giftShow.setChecked(false);
            giftShow.setzChatGift(gift);
            ZChatGiveGiftsActivity.getList(activity).add(giftShow);
        }
        // With no gifts, an existing adapter is told to redraw its now empty rows, and no adapter
        // is created.
        if (ZChatGiveGiftsActivity.getList(activity).isEmpty()) {
            // 无礼物可送
            if (ZChatGiveGiftsActivity.getPaymentInfo(activity) != null) {
                ZChatGiveGiftsActivity.getPaymentInfo(activity).notifyDataSetChanged();
            }
            return;
        }
        if (ZChatGiveGiftsActivity.getPaymentInfo(activity) == null) {
            ZChatGiveGiftsActivity.setPaymentInfo(activity, new GiveGiftAdapter(ZChatGiveGiftsActivity.getRecyclerView(activity), activity
                    , ZChatGiveGiftsActivity.getList(activity),new GiftItemSelectCallback(GiveGiftsListCallback.this)));
            ZChatGiveGiftsActivity.getRecyclerView(activity).setAdapter(ZChatGiveGiftsActivity.getPaymentInfo(activity));
        } else {
            ZChatGiveGiftsActivity.getPaymentInfo(activity).notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatGiftsInfo giftsInfo) {
        showGifts(giftsInfo);
    }
}
