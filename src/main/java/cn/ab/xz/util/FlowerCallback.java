/*
 * Applies the server reply to a flower sent on a friend-circle item from an activity-backed list.
 * On success it copies the server's flower count into both the item and the row's view, marks the
 * item as flowered and shows the reply's status text. On failure it shows the error text only when
 * there is one.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class FlowerCallback extends ViewCallback {
    final FriendCircleActionListener parentListener;

    FlowerCallback(FriendCircleActionListener friendCircleActionListener,
            ZChatBaseActivity activity, ZChatFriendCircle circle) {
        super(activity);
        parentListener = friendCircleActionListener;
        this.circle = circle;
    }

    final ZChatFriendCircle circle;

    @Override
    public void onDataReceived(Object modelItem) {
        onFlowerSuccess((ZChatFriendCircleSendFlowerInfo) modelItem);
    }

    public void onFlowerSuccess(ZChatFriendCircleSendFlowerInfo entity) {

        circle.setFlowercount(entity.getFlowerCount());
        circle.setIsflower(true);

        parentListener.holder.communicationView.setFlowerCount(entity.getFlowerCount());
        parentListener.holder.communicationView.finishFlower();

        // getStatus() must be non-null here, or this throws after the item and the view have
        // already been updated.
        DialogUtil.alert(entity.getStatus().getDesc());
    }

    @Override
    public void onRequestFailed(ResponseException e) {

        if (e != null && e.getDesc() != null && !e.getDesc().isEmpty()) {
            DialogUtil.alert(e.getDesc());
        }

        // Runs on every failure, including a null exception or one with no description, so the
        // view's flower action is always finished.
        parentListener.holder.communicationView.finishFlower();
    }
}
