/*
 * Applies the reply to a like or unlike on an article row from an activity-backed list. The like
 * state captured before the request decides the new state, so success inverts it and takes the
 * like count from the server.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class SpectacularZanCallback extends ViewCallback {
    final SpectacularActionListener listener;

    SpectacularZanCallback(SpectacularActionListener spectacularActionListener,
            ZChatBaseActivity activity, ZChatSpectacular spectacular, boolean iszan) {
        super(activity);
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
        // Example: when wasZanned is true, the new flag is false and the view shows the returned
        // count as unliked.
        spectacular.setIszan(!wasZanned);

        listener.itemHolder.communicationView.setZan(!wasZanned, zanInfo.getLikeCount());
        listener.itemHolder.communicationView.finishZan();
    }

    @Override
    public void onRequestFailed(ResponseException e) {
        // The like action is finished before the alert. e is dereferenced without a null check, so
        // it must be non-null.
        listener.itemHolder.communicationView.finishZan();
        DialogUtil.alert(e.getDesc());
    }
}
