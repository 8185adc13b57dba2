package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;

/**
 * Action listener of the single-item friend-circle screen. Its list shows the whole item, so a
 * comment action needs no scrolling and nothing is done here.
 */
public class CommentCallback extends FriendCircleAdapter.ActionListener {

    final ZChatFriendCircleItemActivity activity;

    public CommentCallback(ZChatFriendCircleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int id, View view) {
    }
}
