/*
 * Shows the gift records for MyGiftNotesFragment. An empty or missing result hides the content
 * layout and shows the empty text. Otherwise the fragment's gifts list is replaced in place, and
 * the list view's adapter is either created once with a footer or notified. Results that arrive
 * while the fragment is inactive are counted but not shown, and failures and onStart do nothing.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;

import java.util.ArrayList;

class GiftNotesCallback implements
        GiftApi.GiftsListener {

    final MyGiftNotesFragment fragment;
    /**
     * Counts handled responses, including ones ignored because the fragment was inactive; nothing
     * in this class reads it.
     */
    int count;
    /**
     * Passed through to the adapter; the fragment supplies its already mapped type.
     */
    final int giftType;

    GiftNotesCallback(MyGiftNotesFragment fragment,
            int giftType) {
        this.fragment = fragment;
        this.giftType = giftType;
    }

    @Override
    public void onFailure(ResponseException e) {}

    public void handleGiftsInfo(ZChatGiftsInfo info) {
        count++;
        if (fragment.isActive()) {
            // A null info, a null gift list and an empty list all count as empty.
            if (info == null
                    || info.getGifts() == null
                    || info.getGifts().size() == 0) {
                fragment.contentLayout
                        .setVisibility(View.GONE);
                fragment.emptyText
                        .setVisibility(View.VISIBLE);
            } else {
                fragment.contentLayout
                        .setVisibility(View.VISIBLE);
                fragment.emptyText
                        .setVisibility(View.GONE);
                if (info != null
                        && info.getGifts() != null) {
                    if (fragment.gifts == null) {
                        fragment.gifts = new ArrayList<ZChatGift>();
                    }
                    // Cleared and refilled rather than replaced, because the adapter keeps a
                    // reference to this list.
                    fragment.gifts.clear();
                    fragment.gifts
                            .addAll(info.getGifts());
                    if (fragment.adapter == null) {
                        fragment.adapter = new MyGiftNotesAdapter(
                                fragment.getActivity(),
                                fragment.gifts, giftType);
                        // The footer is added before setAdapter and only on the first shown
                        // result, so it appears once; it takes the row position after the last
                        // gift.
                        View footerView = View
                                .inflate(fragment
                                        .getActivity(),
                                        R.layout.zchat_gift_notes_footer,
                                        null);
                        fragment.listView
                                .addFooterView(footerView);
                        fragment.listView
                                .setAdapter(fragment.adapter);
                    } else {
                        fragment.adapter
                                .notifyDataSetChanged();
                    }
                }
            }
        }

    }

    @Override
    public void onSuccess(ZChatGiftsInfo data) {
        handleGiftsInfo(data);
    }

    @Override
    public void onStart() {
    }
}
