/*
 * Passes the load-more-from-top event of LoadMoreFromTopListView to
 * ConversationActivity.loadHistoryOf for the owning activity.
 */
package cn.ab.xz.util;

import com.jalvorix.zchat.presenter.activity.ConversationActivity;
import com.jalvorix.zchat.ui.view.LoadMoreFromTopListView;

public class HistoryLoadListener implements LoadMoreFromTopListView.OnLoadMoreListener {
    final ConversationActivity activity;

    public HistoryLoadListener(ConversationActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onLoadMore() {
		ConversationActivity.loadHistoryOf(activity);
	}
}
