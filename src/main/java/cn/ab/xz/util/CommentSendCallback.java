/*
 * Connects the comment dialog's submit to the network request. It finds the post the dialog was
 * opened for, picks the Activity or fragment result callback, and sends the comment with the
 * dialog's reply target and the current user id.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.entity.friendcircle.ZChatFriendCircle;

class CommentSendCallback implements CommentInputDialog.OnSubmitListener {
    final FriendCircleAdapter adapter;

    CommentSendCallback(FriendCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubmit(String content) {
        // The dialog's stored position must point at a ZChatFriendCircle in mList, or this cast
        // throws ClassCastException.
        ZChatFriendCircle zChatFriendCircle = (ZChatFriendCircle) adapter.mList
                .get(adapter.commentDialog.getPosition());
        ViewCallback callback;
        // A non-null Activity takes precedence; the fragment variant is used only when the adapter
        // has no Activity.
        if (adapter.activity != null) {
            callback = new ActivityCommentSendCallback(this, adapter.activity, zChatFriendCircle, content);
        } else {
            callback = new ContextCommentSendCallback(this, adapter.activityProvider, zChatFriendCircle, content);
        }
        String repliedName = adapter.commentDialog.getReplyName();
        String repliedUserId = adapter.commentDialog.getParentId();
        FriendCircleModel.sendComment(repliedName, UserSession.getUserId(ZChatGlobals.context),
                repliedUserId, zChatFriendCircle.getPhotoid(), zChatFriendCircle.getUploadtime(), content, callback);
    }
}
