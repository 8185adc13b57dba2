/*
 * Turns pull gestures on the ranking grid into loads. Pull-down starts again from the first page.
 * Pull-up either requests more or, when the fragment has no more pages, shows end-of-list labels
 * and ends the gesture. The refreshing flag set here tells RankingLoadCallback whether to replace
 * or append.
 */
package cn.ab.xz.util;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankingRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final RankingFragment fragment;

    RankingRefreshListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> baseGridView) {
        fragment.refreshing = true;
        fragment.pageIndex = 0;
        // forceLoad is false here, unlike the first load in loadInitialData.
        fragment.loadRankings(false, fragment.getType(), 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> baseGridView) {
        if (!fragment.hasMore) {
            fragment.gridView.getLoadingLayoutProxy(false, true).setPullLabel("已加载到底部");
            fragment.gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel("已加载到底部");
            fragment.gridView.getLoadingLayoutProxy(false, true).setReleaseLabel("已加载到底部");
            // Ends the pull at once, so the indicator does not stay up while no request is made.
            fragment.gridView.onRefreshComplete();
            return;
        }
        fragment.pageIndex++;
        // Set before the request, so RankingLoadCallback appends the reply instead of replacing
        // the list.
        fragment.refreshing = false;
        fragment.loadRankings(false, fragment.getType(), 0);
        fragment.gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
}
