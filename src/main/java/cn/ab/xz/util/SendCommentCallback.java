/*
 * Forwarding callback for a sent comment: it casts the raw reply to the comment-info type and
 * hands it to the caller without touching any shared state.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendCommentInfo;

final class SendCommentCallback extends DelegatingCallback {

    SendCommentCallback(SuccessCallback uiCallback) {
        super(uiCallback);
    }

    public void handleCommentSent(ZChatFriendCircleSendCommentInfo info) {
        super.onSuccess(info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object info) {
        handleCommentSent((ZChatFriendCircleSendCommentInfo) info);
    }
}
