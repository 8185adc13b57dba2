/*
 * Processes a friend-circle page reply before the caller sees it. It stores the nickname, records
 * the server time as the last fetch time, forwards the reply, and logs how long the work took.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleInfo;

import java.util.Date;

final class FriendCircleInfoCallback extends DelegatingCallback {

    FriendCircleInfoCallback(SuccessCallback uiCallback) {
        super(uiCallback);
    }

    public void processFriendCircleInfo(ZChatFriendCircleInfo info) {
        long startTime = System.currentTimeMillis();
        // Errors while storing the nickname are only printed, so they cannot stop the reply from
        // being forwarded.
        try {
            if (info.getNickname() != null && !info.getNickname().isEmpty()) {
                FriendApi.saveNickName(UserSession.getUserId(ZChatGlobals.context), info.getNickname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date serverTime = DateUtil.parseDateTime(info.getStatus().getDateTime());
        // This is set before super.onSuccess, so the caller's handler already sees the new fetch
        // time.
        NewMessageFetcher.getInstance().setLastFetchTime(serverTime.getTime());
        super.onSuccess(info);
        LogUtil.debug("ZChatFriendCircleModelTag",
                "getFriendCircleonSuccessTime==" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onSuccess(Object info) {
        // A reply of any other type fails here with ClassCastException.
        processFriendCircleInfo((ZChatFriendCircleInfo) info);
    }
}
