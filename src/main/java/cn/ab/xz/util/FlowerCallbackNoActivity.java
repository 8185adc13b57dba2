/*
 * Fragment-bound counterpart of the activity flower callback, chosen when the adapter has no
 * activity. On success it stores the server's flower count on the item and the row view, sets the
 * item's flowered flag and shows the status description. On failure it shows the error description
 * only if that text is present and non-empty.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;

class FlowerCallbackNoActivity extends ViewCallback {
    final FriendCircleActionListener parentListener;

    FlowerCallbackNoActivity(FriendCircleActionListener friendCircleActionListener,
            BaseFragment2 friendCircleFragment, ZChatFriendCircle circle) {
        super(friendCircleFragment);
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

        DialogUtil.alert(entity.getStatus().getDesc());
    }

    @Override
    public void onRequestFailed(ResponseException e) {

        if (e != null && e.getDesc() != null && !e.getDesc().isEmpty()) {
            DialogUtil.alert(e.getDesc());
        }

        // Finishing the flower action comes after the optional alert, so every failure path ends
        // it.
        parentListener.holder.communicationView.finishFlower();
    }
}
