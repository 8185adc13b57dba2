/*
 * Applies the reply to a flower sent on an article row from an activity-backed list. On success it
 * writes the returned flower count to the article and its row view, sets the article's flowered
 * flag, finishes the flower action and shows the reply status. On failure it shows the error text
 * only when present, then finishes the action.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class SpectacularFlowerCallback extends ViewCallback {
    final SpectacularActionListener listener;

    SpectacularFlowerCallback(SpectacularActionListener spectacularActionListener,
            ZChatBaseActivity activity, ZChatSpectacular spectacular) {
        super(activity);
        listener = spectacularActionListener;
        this.spectacular = spectacular;
    }

    final ZChatSpectacular spectacular;

    @Override
    public void onDataReceived(Object modelItem) {
        onFlowerSuccess((ZChatFriendCircleSendFlowerInfo) modelItem);
    }

    public void onFlowerSuccess(ZChatFriendCircleSendFlowerInfo entity) {
        spectacular.setFlowercount(entity.getFlowerCount());
        spectacular.setIsfolwer(true);

        listener.itemHolder.communicationView.setFlowerCount(entity.getFlowerCount());
        listener.itemHolder.communicationView.finishFlower();

        // The reply entity must carry a non-null status.
        DialogUtil.alert(entity.getStatus().getDesc());
    }

    @Override
    public void onRequestFailed(ResponseException e) {

        if (e != null && e.getDesc() != null && !e.getDesc().isEmpty()) {
            DialogUtil.alert(e.getDesc());
        }

        listener.itemHolder.communicationView.finishFlower();
    }
}
