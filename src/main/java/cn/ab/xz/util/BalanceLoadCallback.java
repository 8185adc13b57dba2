/*
 * Passed to GiftApi as the gift-list listener. On success it rebuilds the exchange screen's
 * container and gives the new views to the activity; on failure it alerts with the error
 * description.
 */
package cn.ab.xz.util;

import android.widget.TextView;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;
import com.jalvorix.zchat.presenter.activity.ZChatExChangeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's gifts on the exchange screen, one line per gift with its count, and shows how
 * many gifts were received in all.
 */
public class BalanceLoadCallback implements GiftApi.GiftsListener {
    final ZChatExChangeActivity activity;

    public BalanceLoadCallback(ZChatExChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ZChatGiftsInfo info) {
        // Returns when the screen is no longer running or no gift list came, leaving the old lines
        // in place.
        if (!activity.isActivityRunning() || info == null || info.getGifts() == null) {
            return;
        }
        // Cleared first, so a second successful load replaces the lines instead of adding to them.
        ZChatExChangeActivity.getContainerLayout(activity).removeAllViews();
        List<TextView> views = new ArrayList<TextView>();
        int total = 0;
        for (ZChatGift gift : info.getGifts()) {
            TextView view = new TextView(activity);
            view.setText(gift.getGiftname() + " ×" + gift.getGiftcount());
            ZChatExChangeActivity.getContainerLayout(activity).addView(view);
            views.add(view);
            // The total sums counts, not kinds of gift: two gifts with counts 2 and 3 give 5.
            total += gift.getGiftcount();
        }
        ZChatExChangeActivity.setTabViews(activity, views);
        ZChatExChangeActivity.getReceivedGiftMsg(activity).setText("共收到礼物" + total + "件");
    }

    @Override
    public void onFailure(ResponseException e) {
        if (activity.isActivityRunning()) {
            DialogUtil.alert(ZChatGlobals.context, e.getDesc());
        }
    }

    @Override
    public void onStart() {
    }
}
