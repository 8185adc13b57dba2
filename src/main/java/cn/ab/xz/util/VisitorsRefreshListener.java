/*
 * Pulling the visitors grid to refresh starts a new visitor load through the activity's
 * loadVisitors.
 */
package cn.ab.xz.util;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.zchat.presenter.activity.ZChatVisitorsActivity;

public class VisitorsRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	final ZChatVisitorsActivity activity;
	public VisitorsRefreshListener(ZChatVisitorsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		ZChatVisitorsActivity.loadVisitors(activity);
	}
}
