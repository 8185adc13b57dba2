/*
 * Fragment-bound version of the friend-circle like callback, used when the adapter has no
 * activity. On success it writes the server's like count to the item and flips its like flag
 * relative to the state captured at tap time. It shows both on the row view. On failure it
 * finishes the like action before showing e's description, so e must be non-null.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;

class ZanCallbackNoActivity extends ViewCallback {
    final FriendCircleActionListener parentListener;

    ZanCallbackNoActivity(FriendCircleActionListener friendCircleActionListener,
            BaseFragment2 friendCircleFragment, ZChatFriendCircle circle, boolean iszan) {
        super(friendCircleFragment);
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
        circle.setIszan(!wasZanned);

        parentListener.holder.communicationView.setZan(!wasZanned, zanInfo.getLikeCount());
        parentListener.holder.communicationView.finishZan();
    }

    @Override
    public void onRequestFailed(ResponseException e) {
        parentListener.holder.communicationView.finishZan();
        DialogUtil.alert(e.getDesc());
    }
}
