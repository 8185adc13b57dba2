/*
 * Handles loading of the visitor list: received data fills the visitors adapter, failures show the
 * error description, and onFinish ends both the progress indicator and the grid's pull-to-refresh
 * state.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ResponseException;
import com.jalvorix.zchat.entity.ZChatVisitorsInfo;
import com.jalvorix.zchat.presenter.activity.ZChatBaseActivity;
import com.jalvorix.zchat.presenter.activity.ZChatVisitorsActivity;

public class VisitorsLoadCallback extends ViewCallback {
	final ZChatVisitorsActivity activity;
	public VisitorsLoadCallback(ZChatVisitorsActivity activity, ZChatBaseActivity baseActivity){
		super(baseActivity);
		this.activity = activity;
	}
	@Override
	public void onDataReceived(Object info) {
		showVisitors((ZChatVisitorsInfo) info);
	}

	public void showVisitors(ZChatVisitorsInfo visitors) {
		// An empty or null list triggers a notice, but it is still passed to the adapter, so
		// previously shown visitors are replaced.
		if (visitors.getVisitors() == null || visitors.getVisitors().size()<1) {
			DialogUtil.alert(activity, "还没有访客记录");
		}
		ZChatVisitorsActivity.getVisitorsAdapter(activity).setItems(visitors.getVisitors());
	}

	@Override
	public void onRequestFailed(ResponseException exception) {
		DialogUtil.alert(activity, exception.getDesc());
	}

	@Override
	public void onFinish() {
		activity.showProgress(false);
		ZChatVisitorsActivity.getVisitorsGrid(activity).onRefreshComplete();
	}

}
