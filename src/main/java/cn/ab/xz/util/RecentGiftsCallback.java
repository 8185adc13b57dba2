/*
 * Turns a gift list into display lines for GiftApi.loadRecentGifts. Each gift becomes its
 * formatted day, two spaces, the sender's nickname, " 送了" and the gift name, and the lines go to
 * the RecentGiftsListener. Start and failure signals are swallowed, so that listener only ever
 * hears of success.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZCharRecentlyReceivedGiftsInfo;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;

import java.util.ArrayList;
import java.util.List;

final class RecentGiftsCallback implements GiftApi.GiftsListener {
    final GiftApi.RecentGiftsListener listener;

    RecentGiftsCallback(GiftApi.RecentGiftsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(ResponseException ignore) {

    }

    public void convertToRecentGifts(final ZChatGiftsInfo giftsInfo) {
        // A null info or null gift list returns without calling the listener at all.
        if (giftsInfo == null || giftsInfo.getGifts() == null) {
            return;
        }

        List<String> recentGiftsInfosList = new ArrayList<String>();
        List<ZChatGift> gifts = giftsInfo.getGifts();

        for (ZChatGift gift : gifts) {
            // evttime is parsed with dateTimeMillisFormat and reformatted as a day, so gifts from
            // the same day share the same prefix.
            String date = DateUtil.formatDay(DateUtil.parseDate(gift.getEvttime(),
                    DateUtil.dateTimeMillisFormat()));
            recentGiftsInfosList.add(date + "  " +
                    gift.getFromnickname() + " 送了" + gift.getGiftname());
        }

        ZCharRecentlyReceivedGiftsInfo recentGiftsInfo = new ZCharRecentlyReceivedGiftsInfo();
        recentGiftsInfo.setContents(recentGiftsInfosList);

        listener.onSuccess(recentGiftsInfo);
    }

    @Override
    public void onSuccess(ZChatGiftsInfo giftsInfo) {
        convertToRecentGifts(giftsInfo);
    }

}
