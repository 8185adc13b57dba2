/*
 * Runnable that, while the search result activity is still running, redraws its result list and
 * then queues the activity's auto-scroll runnable.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;

public class AdapterRefreshTask implements Runnable {
    final SearchResultActivity activity;

    public AdapterRefreshTask(SearchResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.isActivityRunning()) {
            SearchResultActivity.getResultAdapter(activity).notifyDataSetChanged();
            // The auto-scroll step runs 100 ms after the redraw, not within it.
            activity.mHandler.postDelayed(activity.autoScrollRunnable, 100L);
        }
    }
}
