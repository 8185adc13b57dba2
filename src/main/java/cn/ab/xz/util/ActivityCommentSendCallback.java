/*
 * Handles the server's answer to a comment sent from an Activity-hosted feed. It copies the
 * dialog's reply name and parent id when it is built. On success it appends the comment to the
 * post through the adapter; on failure it passes the error to the adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;
import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircleSendCommentInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;

class ActivityCommentSendCallback extends ViewCallback {
    final ZChatFriendCircle circle;
    final String content;
    final CommentSendCallback outerCallback;
    final String replyName;
    final String parentId;

    ActivityCommentSendCallback(CommentSendCallback outerCallback, ZChatBaseActivity aActivity,
                                ZChatFriendCircle aZChatFriendCircle, String aContent) {
        super(aActivity);
        this.outerCallback = outerCallback;
        this.circle = aZChatFriendCircle;
        this.content = aContent;
        // Both values are whatever showCommentDialog last set on the shared dialog, so this object
        // has to be created before that dialog is reused.
        this.replyName = outerCallback.adapter.commentDialog.getReplyName();
        this.parentId = outerCallback.adapter.commentDialog.getParentId();
    }

    @Override
    public void onDataReceived(Object aData) {
        // The cast assumes the request yields a ZChatFriendCircleSendCommentInfo; any other type
        // throws ClassCastException here.
        onCommentSent((ZChatFriendCircleSendCommentInfo) aData);
    }

    public void onCommentSent(ZChatFriendCircleSendCommentInfo data) {
        // The reply target was read from the dialog at submit time, so later dialog changes do not
        // affect this comment.
        outerCallback.adapter.addComment(circle, content, replyName, parentId);
    }

    @Override
    public void onRequestFailed(ResponseException responseException) {
        outerCallback.adapter.showCommentError(responseException);
    }
}
