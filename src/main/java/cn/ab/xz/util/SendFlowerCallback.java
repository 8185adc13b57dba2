/*
 * After a flower is sent, forwards the reply and then notifies friend-circle observers with a
 * FlowerEvent for the news item.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendFlowerInfo;

final class SendFlowerCallback extends DelegatingCallback {
    final String newsId;

    SendFlowerCallback(SuccessCallback uiCallback, String newsId) {
        super(uiCallback);
        this.newsId = newsId;
    }

    public void handleFlowerSent(ZChatFriendCircleSendFlowerInfo info) {
        super.onSuccess(info);
        // Observers are notified after the caller's handler has run. flowered is always true, and
        // the count comes from the server reply.
        FriendCircleEvents.FlowerEvent event = new FriendCircleEvents.FlowerEvent();
        event.newsId = newsId;
        event.flowerCount = info.getFlowerCount();
        event.flowered = true;
        FriendCircleEvents.notifyObservers(event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object info) {
        handleFlowerSent((ZChatFriendCircleSendFlowerInfo) info);
    }
}
