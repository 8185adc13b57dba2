/*
 * Shows the gifts the homepage's user recently received. showRecentGifts skips the update if the
 * activity has stopped or the result has no contents. Otherwise it replaces the activity's shared
 * item list and sizes the recycler to fit the items. It then creates and attaches the adapter on
 * the first call or notifies it later. Start and failure are ignored.
 */
package cn.ab.xz.util;

import android.widget.LinearLayout;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZCharRecentlyReceivedGiftsInfo;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;

import java.util.ArrayList;

public class HomepageRecentGiftsCallback implements GiftApi.RecentGiftsListener {

    final ZChatHomepageActivity activity;

    public HomepageRecentGiftsCallback(ZChatHomepageActivity activity) {
        this.activity = activity;
    }

    public void showRecentGifts(ZCharRecentlyReceivedGiftsInfo gifts) {
        if (!activity.isActivityRunning()) {
            return;
        }

        if (gifts == null || gifts.getContents() == null) {
            return;
        }
        if (ZChatHomepageActivity.getStringItems(activity) == null) {
            ZChatHomepageActivity.setStringItems(activity, new ArrayList());
        }
        ZChatHomepageActivity.getStringItems(activity).clear();

        ZChatHomepageActivity.getStringItems(activity).addAll(gifts.getContents());
        // 动态设置recycleView的高度

        if (ZChatHomepageActivity.getStringItems(activity) != null) {
            // Only up to three rows are counted: five items give 3, two give 2 and an empty list
            // gives 0. The height is that count times the row dimension, so it stops growing after
            // three items.
            int viewCount = ZChatHomepageActivity.getStringItems(activity).size() > 3 ? 3 : ZChatHomepageActivity.getStringItems(activity).size();
            // The cast requires the recycler's parent to be a LinearLayout, because any other
            // layout params type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ZChatHomepageActivity.getRecentRecycler(activity).getLayoutParams();
            params.height = viewCount * activity.getResources().getDimensionPixelOffset(R.dimen.zchat_homepage_recently_received_gift);
            ZChatHomepageActivity.getRecentRecycler(activity).setLayoutParams(params);
        }

        if (ZChatHomepageActivity.getRecentAdapter(activity) == null) {

            ZChatHomepageActivity.setRecentAdapter(activity, new RecentlyReceivedAdapter(ZChatHomepageActivity.getRecentRecycler(activity)
                    , activity, ZChatHomepageActivity.getStringItems(activity)));
            ZChatHomepageActivity.getRecentRecycler(activity)
                    .setAdapter(ZChatHomepageActivity.getRecentAdapter(activity));
        } else {
            ZChatHomepageActivity.getRecentAdapter(activity).notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(ResponseException exception) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ZCharRecentlyReceivedGiftsInfo gifts) {
        showRecentGifts(gifts);
    }
}
