/*
 * Groups the event types posted through ObserverRegistry for feed changes. FeedEvent is a marker
 * interface. Each event carries its data in public fields that the sender fills before posting, as
 * DeletePhotoCallback does with the deleted photo's id.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleComment;

public class FriendCircleEvents extends ObserverRegistry {

    public static interface FeedEvent {

    }

    public static class CommentEvent implements FeedEvent {
        public String newsId;
        public ZChatFriendCircleComment comment;
    }

    public static class LikeEvent implements FeedEvent {
        public String newsId;
        public boolean liked;
        public int zanCount;
    }

    public static class FlowerEvent implements FeedEvent {
        public String newsId;
        public boolean flowered;
        public int flowerCount;
    }

    public static class DeletePhotoEvent implements FeedEvent{
        public String photoId;
    }
}
