/*
 * Applies the reply to a like or unlike on a friend-circle row from an activity-backed list.
 * wasZanned holds the like state read before the request. On success, the item and the row view
 * are set to the inverse of that state, with the server's like count.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class ZanCallback2 extends ViewCallback {
    final FriendCircleActionListener parentListener;

    ZanCallback2(FriendCircleActionListener friendCircleActionListener,
            ZChatBaseActivity activity, ZChatFriendCircle circle, boolean iszan) {
        super(activity);
        parentListener = friendCircleActionListener;
        this.circle = circle;
        wasZanned = iszan;
    }

    final ZChatFriendCircle circle;
    final boolean wasZanned;

    @Override
    public void onDataReceived(Object modelItem) {
        onZanSuccess((ZChatFriendCircleZanInfo) modelItem);
    }

    public void onZanSuccess(ZChatFriendCircleZanInfo zanInfo) {
        circle.setZancount(zanInfo.getLikeCount());
        // Example: a row that was liked at tap time (wasZanned true) becomes unliked here,
        // whatever count the server returns.
        circle.setIszan(!wasZanned);

        parentListener.holder.communicationView.setZan(!wasZanned, zanInfo.getLikeCount());
        parentListener.holder.communicationView.finishZan();
    }

    @Override
    public void onRequestFailed(ResponseException e) {
        // Finishing the like action comes first, so it ends even if reading e's description fails.
        parentListener.holder.communicationView.finishZan();
        DialogUtil.alert(e.getDesc());
    }
}
