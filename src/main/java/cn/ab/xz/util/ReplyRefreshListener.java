/*
 * Pull-to-refresh listener for the reply list's ListView, bound to ZChatReplyListActivity.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.zchat.presenter.activity.ZChatReplyListActivity;

/**
 * Reloads the replies from the cache and ends the refresh.
 */
public class ReplyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ZChatReplyListActivity activity;

    public ReplyRefreshListener(ZChatReplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ZChatReplyListActivity.refreshReplyList(activity);
        // Completion is signalled as soon as refreshReplyList returns, within the same call.
        refreshView.onRefreshComplete();
    }
}
