/*
 * Turns the friend-hall grid's pull gestures into FriendHallFragment loads. A pull-down resets to
 * a full reload from page 0. A pull-up reports the end of the list when hasMore is false, and
 * otherwise flags an append load.
 */
package cn.ab.xz.util;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendHallRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<GridView> {

    final FriendHallFragment fragment;

    FriendHallRefreshListener(FriendHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // 下拉刷新
        fragment.reloadFromStart = true;
        fragment.pageIndex = 0;
        fragment.loadFriends(false, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (!fragment.hasMore) {
            fragment.refreshView.getLoadingLayoutProxy(false, true).setPullLabel("已加载到底部");
            fragment.refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("已加载到底部");
            fragment.refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("已加载到底部");
            // Completing here keeps the footer from staying in its refreshing state when nothing
            // is requested.
            fragment.refreshView.onRefreshComplete();
        } else {
            fragment.pageIndex++;
            fragment.reloadFromStart = false;
            fragment.loadFriends(false, 0);
            // After this, the grid accepts only pull-from-end gestures.
            fragment.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }
}
