/*
 * Maps the friend-circle list's pull gestures onto FriendCircleFragment page loads. It sets
 * hasMore so that FriendCircleCallback knows whether to clear the list (pull-down) or append to it
 * (pull-up).
 */
package cn.ab.xz.util;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendCircleRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ExpandableListView> {

    final FriendCircleFragment fragment;

    FriendCircleRefreshListener(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.hasMore = true;
        // Pages here start at 1, and a pull-down always restarts at page 1.
        fragment.page = 1;

        fragment.loadPage(fragment.page, false);
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ExpandableListView> refreshView) {
        fragment.hasMore = false;

        if (fragment.canRefresh) {
            // 加载下一页
            fragment.page++;
            fragment.loadPage(fragment.page, false);
        } else {
            // Completing here keeps the footer from staying in its refreshing state once paging
            // has stopped.
            fragment.refreshList.onRefreshComplete();
        }
    }
}
