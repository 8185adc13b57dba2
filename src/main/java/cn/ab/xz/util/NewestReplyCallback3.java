/*
 * Reacts to a newest-reply response by asking FriendCircleFragment to refresh its message hint.
 * The response content is not read, and failures are ignored.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.friendcircle.ZChatNewestReplyInfo;

class NewestReplyCallback3 extends ViewCallback {

    final FriendCircleFragment fragment;

    NewestReplyCallback3(
            FriendCircleFragment fragment,
            BaseFragment2 parent) {
        super(parent);
        this.fragment = fragment;
    }

    @Override
    public void onDataReceived(Object data) {
        onNewestReply((ZChatNewestReplyInfo )data);
    }

    public void onNewestReply(
            ZChatNewestReplyInfo info) {
        fragment.refreshMessageHint();
    }

    @Override
    public void onRequestFailed(ResponseException e) {
    }
}
