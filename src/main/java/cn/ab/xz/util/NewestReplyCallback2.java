/*
 * Handles the newest-replies result. It records the server time and counts new likes, flowers and
 * comments, adding them to the stored unread total. It broadcasts that total for the red dot and
 * merges the replies into the file cache, then forwards the reply.
 */
package cn.ab.xz.util;

import android.content.Intent;

import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReply;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

import java.util.Date;
import java.util.List;

final class NewestReplyCallback2 extends DelegatingCallback {

    NewestReplyCallback2(SuccessCallback uiCallback) {
        super(uiCallback);
    }

    public void handleNewestReply(ZChatNewestReplyInfo info) {
        // Everything in this try is best effort: any exception is printed, and the reply is still
        // forwarded below.
        try {
            // The server time is recorded only when info and its status are present.
            if (info != null && info.getStatus() != null) {
                Date serverTime = DateUtil.parseDateTime(info.getStatus().getDateTime());
                NewMessageFetcher.getInstance().setLastFriendCircleRequestTime(
                        serverTime.getTime());
            }
            if (info != null && info.getNewMsg() != null) {
                List<ZChatNewestReply> replyList = info.getNewMsg();
                if (!replyList.isEmpty()) {
                    int zanCount = 0;
                    int flowerCount = 0;
                    int commentCount = 0;
                    // Each reply counts at most once, checked in the order zan, flower, comment.
                    // For example, replies flagged {zan}, {flower, comment} and {none} give 1, 1
                    // and 0, a total of 2.
                    for (ZChatNewestReply reply : replyList) {
                        if (reply.getIszan() == 1) {
                            zanCount++;
                        } else if (reply.getIsflower() == 1) {
                            flowerCount++;
                        } else if (reply.getIscomment() == 1) {
                            commentCount++;
                        }
                    }
                    int count = zanCount + flowerCount + commentCount;
                    int singleCount = FriendCircleModel.getFriendCircleNewsCount();
                    // Running total: with 3 already stored and 2 new replies, both the broadcast
                    // and the saved value are 5.
                    count = count + singleCount;
                    Intent reddotIntent = new Intent();
                    reddotIntent.putExtra("ReddotChangedType", "21");
                    reddotIntent.putExtra("ReddotChangedNumber", count);
                    reddotIntent.setAction("com.jalvorix.mobao.android305.reddot.changeed");
                    ZChatGlobals.context.sendBroadcast(reddotIntent);

                    FriendCircleModel.saveFriendCircleNewsCount(count);
                    // New replies come first and the older cached ones are appended after them, so
                    // the cache grows with each non-empty fetch.
                    ZChatNewestReplyInfo lastInfo = FriendCircleModel.loadNewestReplyCache();
                    if (lastInfo != null) {
                        info.getNewMsg().addAll(lastInfo.getNewMsg());
                    }
                    FriendCircleModel.cacheNewestReply(info);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called even when info is null or its list is empty, so the caller always receives the
        // reply.
        super.onSuccess(info);
    }

    @Override
    public void onSuccess(Object info) {
        handleNewestReply((ZChatNewestReplyInfo) info);
    }
}
