/*
 * Polls for the newest friend-circle replies as a timer task observer at the default rate. Each
 * tick calls fetchNewestReplies with the stored last fetch time, and NewestReplyCallback then
 * notifies observers. Fetch times are kept in app config under one group, and the single instance
 * is created lazily.
 */
package cn.ab.xz.util;

import com.jalvorix.util.timertask.RateEnum;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

import java.util.Date;
import java.util.Observable;

public class NewMessageFetcher extends ObserverRegistry implements TimerTaskObserver {

    private static NewMessageFetcher instance;

    private NewMessageFetcher() {

    }

    public static NewMessageFetcher getInstance() {
        if (instance == null) {
            synchronized (NewMessageFetcher.class) {
                if (instance == null) {
                    instance = new NewMessageFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Stored under a different key from the last fetch time, and not read in this class.
     */
    public void setLastFriendCircleRequestTime(long lastReqTime) {
        AppConfigUtil.putLong(ZChatGlobals.context, "FETCH_NEW_MESSAGE_CONFIG",
                "LAST_REQUEST_FRIEND_CIRCLE_TIME_KEY", lastReqTime);
    }

    public long getLastFetchTime() {
        long time = AppConfigUtil.getLong(ZChatGlobals.context, "FETCH_NEW_MESSAGE_CONFIG",
                "LAST_GET_FETCH_NEW_MESSAGE_TIME_KEY", 0L);
        // A stored time of 0 means no fetch time was ever saved. It also clears the friend-circle
        // cache, which happens on every read while the value stays 0.
        if (time == 0) {
            FriendCircleModel.clearFriendCircleCache();
        }
        return time;
    }

    public String getFormattedLastFetchTime() {
        long time = getLastFetchTime();
        // With no saved time, the current time is sent instead, formatted with milliseconds.
        Date date = time == 0 ? new Date() : new Date(NewMessageFetcher.getInstance().getLastFetchTime());
        return DateUtil.formatDate(date, DateUtil.dateTimeMillisFormat());
    }

    public void fetchNewestReplies(SuccessCallback<ZChatNewestReplyInfo> callback) {
        FriendCircleModel.getNewestReply(1, getFormattedLastFetchTime(), callback);
    }

    @Override
    public void update(Observable observable, Object data) {
        fetchNewestReplies(new NewestReplyCallback(this));
    }

    @Override
    public RateEnum getRate() {
        return RateEnum.DEFAULT;
    }

    public void setLastFetchTime(long time) {
        AppConfigUtil.putLong(ZChatGlobals.context, "FETCH_NEW_MESSAGE_CONFIG",
                "LAST_GET_FETCH_NEW_MESSAGE_TIME_KEY", time);
    }
}
