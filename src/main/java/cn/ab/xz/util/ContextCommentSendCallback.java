/*
 * Handles the server's answer to a comment sent from a fragment-hosted feed, in the same way as
 * the Activity variant. It captures the reply name and parent id from the dialog when it is
 * constructed. On success it appends the comment locally through the adapter; on failure it hands
 * the error to the adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendCommentInfo;

class ContextCommentSendCallback extends ViewCallback {
    final ZChatFriendCircle circle;
    final String content;
    final CommentSendCallback outerCallback;
    final String replyName;
    final String parentId;


    ContextCommentSendCallback(CommentSendCallback outerCallback, BaseFragment2 aContext, ZChatFriendCircle aZChatFriendCircle,
                               String aContent) {
        // The fragment is passed to ViewCallback in place of an Activity; CommentSendCallback
        // builds this class only when the adapter's activity field is null.
        super(aContext);
        this.outerCallback = outerCallback;
        this.circle = aZChatFriendCircle;
        this.content = aContent;
        this.replyName = outerCallback.adapter.commentDialog.getReplyName();
        this.parentId = outerCallback.adapter.commentDialog.getParentId();
    }

    @Override
    public void onDataReceived(Object aData) {
        onCommentSent((ZChatFriendCircleSendCommentInfo) aData);
    }

    public void onCommentSent(ZChatFriendCircleSendCommentInfo data) {
        // The reply target was read from the dialog at submit time, so later dialog changes do not
        // affect this comment.
        outerCallback.adapter.addComment(circle, content, replyName, parentId);
    }

    @Override
    public void onRequestFailed(ResponseException responseException) {
        // A failed send leaves the post's comments unchanged; only the dialog state and an alert
        // are affected.
        outerCallback.adapter.showCommentError(responseException);
    }
}
