/*
 * Handles the response to fetching a reply's post: every callback first calls showProgress(false)
 * on baseActivity, then success turns the ZChatPostReply into a friend-circle item with
 * FriendCircleConverter and starts the item screen from the reply list activity.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatPostReply;
import com.jalvorix.zchat.entity.ZChatPostReplyInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;
import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

import android.content.Intent;

/**
 * Opens the fetched post of a reply in ZChatFriendCircleItemActivity, or tells that it was deleted.
 */
public class ReplyPostCallback implements SuccessCallback<ZChatPostReplyInfo> {
    final ZChatReplyListActivity activity;
    /**
     * baseActivity carries the progress indicator, while activity starts the item screen and
     * judges deletion.
     */
    final ZChatBaseActivity baseActivity;

    public ReplyPostCallback(ZChatReplyListActivity activity, ZChatBaseActivity baseActivity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onSuccess(ZChatPostReplyInfo info) {
        baseActivity.showProgress(false);
        ZChatPostReply reply = info == null ? null : info.getPostReply();
        // A missing info or post reply returns silently; otherwise isReplyDeletedOf decides from
        // the isdelete flag, and when it reports true nothing is opened.
        if (reply == null || ZChatReplyListActivity.isReplyDeletedOf(activity, reply.getIsdelete())) {
            return;
        }
        Intent intent = new Intent(activity, ZChatFriendCircleItemActivity.class);
        intent.putExtra(ZChatFriendCircleItemActivity.ZCHAT_FRIEND_CIRCLE_ITEM_EXTRA_NAME,
                FriendCircleConverter.convert(reply));
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(ResponseException e) {
        baseActivity.showProgress(false);
        DialogUtil.alert(ZChatGlobals.context, e.getDesc());
    }

    @Override
    public void onStart() {
        baseActivity.showProgress(false);
    }
}
