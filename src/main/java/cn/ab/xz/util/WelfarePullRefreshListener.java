/*
 * Pull-to-refresh listener for the welfare list. Each pull locks the list to that pull's
 * direction, sets the loading flag and page that WelfareLoadCallback reads, and requests a page.
 * The callback later restores mode BOTH.
 */
package cn.ab.xz.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.presenter.activity.WelfareActivity;

public class WelfarePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WelfareActivity welfareActivity;

    public WelfarePullRefreshListener(WelfareActivity welfareActivity) {
        this.welfareActivity = welfareActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullRefreshBase) {
        // Pulling from the start advances the page and sets loading to true, so the callback
        // prepends the results and calls previousPage if the page comes back empty.
        WelfareActivity.getListView(welfareActivity).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        WelfareActivity.setLoading(welfareActivity, true);
        WelfareActivity.nextPage(welfareActivity);
        WelfareActivity.requestPage(welfareActivity, false, WelfareActivity.getCurrentPage(welfareActivity));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullRefreshBase) {
        // Pulling from the end resets to page 1 with loading false, so the callback replaces the
        // whole list.
        WelfareActivity.getListView(welfareActivity).setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        WelfareActivity.setCurrentPage(welfareActivity, 1);
        WelfareActivity.setLoading(welfareActivity, false);
        WelfareActivity.requestPage(welfareActivity, false, 1);
    }
}
