/*
 * Fragment-bound version of the article flower callback, used when the adapter has no activity. On
 * success the server's flower count goes to the article and the row view, the article is marked
 * flowered and the status text is shown. On failure the error text is shown only if it is non-null
 * and non-empty, and then the flower action is finished.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;
import com.jalvorix.zchat.entity.friendcircle.ZChatSpectacular;

class SpectacularFlowerCallbackNoActivity extends ViewCallback {
    final SpectacularActionListener listener;

    SpectacularFlowerCallbackNoActivity(SpectacularActionListener spectacularActionListener,
            BaseFragment2 friendCircleFragment, ZChatSpectacular spectacular) {
        super(friendCircleFragment);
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
