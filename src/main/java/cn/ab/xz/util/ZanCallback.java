/*
 * After a like or unlike request returns, forwards the reply and then posts a LikeEvent with the
 * server's like count for the news item.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleZanInfo;

final class ZanCallback extends DelegatingCallback {
    final String newsId;
    final int operType;

    ZanCallback(SuccessCallback uiCallback, String newsId, int operType) {
        super(uiCallback);
        this.newsId = newsId;
        this.operType = operType;
    }

    public void handleZanSent(ZChatFriendCircleZanInfo info) {
        super.onSuccess(info);
        FriendCircleEvents.LikeEvent event = new FriendCircleEvents.LikeEvent();
        event.newsId = newsId;
        event.zanCount = info.getLikeCount();
        // An operType of -1 gives liked false; any other value, such as 1, gives liked true.
        event.liked = operType != -1;
        FriendCircleEvents.notifyObservers(event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object object) {
        handleZanSent((ZChatFriendCircleZanInfo) object);
    }
}
