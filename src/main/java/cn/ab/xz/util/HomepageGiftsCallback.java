/*
 * Shows the gift list fetched for the homepage. showGifts makes sure the activity has a gift list
 * and replaces its contents when the result carries gifts. It then creates and attaches the gift
 * adapter on the first call or notifies it afterwards. Start and failure do nothing.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatGiftsInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

import java.util.ArrayList;

public class HomepageGiftsCallback implements GiftApi.GiftsListener {


    final ZChatHomepageActivity activity;

    public HomepageGiftsCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    public void showGifts(ZChatGiftsInfo gifts) {
        if (!activity.isActivityRunning()) {
            return;
        }

        if (ZChatHomepageActivity.getGifts(activity) == null) {
            ZChatHomepageActivity.setGifts(activity, new ArrayList());
        }
        // A null result does not return early. The old gifts stay, and the adapter is still
        // created or refreshed, so the first call shows an empty strip.
        if (gifts != null && gifts.getGifts() != null) {

            ZChatHomepageActivity.getGifts(activity).clear();
            ZChatHomepageActivity.getGifts(activity).addAll(gifts.getGifts());
        }

        if (ZChatHomepageActivity.getGiftAdapter(activity) == null) {
            ZChatHomepageActivity.setGiftAdapter(activity, new GiftAdapter(ZChatHomepageActivity.getGiftsRecycler(activity)
                    , activity, ZChatHomepageActivity.getGifts(activity)));
            ZChatHomepageActivity.getGiftsRecycler(activity).setAdapter(ZChatHomepageActivity.getGiftAdapter(activity));
        } else {
            ZChatHomepageActivity.getGiftAdapter(activity).notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZChatGiftsInfo gifts) {
        showGifts(gifts);
    }
}
