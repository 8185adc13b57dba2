/*
 * Fragment-bound version of the article like callback, picked when the adapter has no activity. On
 * success it stores the server's like count on the article and sets its like flag to the opposite
 * of the state captured at tap time. It updates the row view the same way. On failure it finishes
 * the like action, then shows the error description.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;

class SpectacularZanCallbackNoActivity extends ViewCallback {
    final SpectacularActionListener listener;

    SpectacularZanCallbackNoActivity(SpectacularActionListener spectacularActionListener,
            BaseFragment2 friendCircleFragment, ZChatSpectacular spectacular, boolean iszan) {
        super(friendCircleFragment);
        listener = spectacularActionListener;
        this.spectacular = spectacular;
        wasZanned = iszan;
    }

    final ZChatSpectacular spectacular;
    final boolean wasZanned;

    @Override
    public void onDataReceived(Object modelItem) {
        onZanSuccess((ZChatFriendCircleZanInfo) modelItem);
    }

    public void onZanSuccess(ZChatFriendCircleZanInfo zanInfo) {
        spectacular.setZancount(zanInfo.getLikeCount());
        spectacular.setIszan(!wasZanned);

        listener.itemHolder.communicationView.setZan(!wasZanned, zanInfo.getLikeCount());
        listener.itemHolder.communicationView.finishZan();
    }

    @Override
    public void onRequestFailed(ResponseException e) {
        listener.itemHolder.communicationView.finishZan();
        DialogUtil.alert(e.getDesc());
    }
}
