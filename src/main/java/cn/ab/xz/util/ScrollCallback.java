package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ZChatFriendCircleItemActivity;

/**
 * Runs once the single-item friend-circle screen has its item: when the screen was opened to
 * comment, the reply dialog for that item opens.
 */
public class ScrollCallback implements Runnable {
    final ZChatFriendCircleItemActivity activity;

    public ScrollCallback(ZChatFriendCircleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || !ZChatFriendCircleItemActivity.isShowInputDialog(activity)) {
            return;
        }
        FriendCircleAdapter adapter = ZChatFriendCircleItemActivity.getAdapter(activity);
        if (adapter != null && adapter.getGroupCount() > 0) {
            adapter.showCommentDialog(0, null);
        }
    }
}
