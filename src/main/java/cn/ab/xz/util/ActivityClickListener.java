/*
 * Opens the web page of one activity row when the row is tapped. The listener keeps the adapter
 * and a row position, reads that activity's URL and name from the adapter's list, and starts the
 * refreshing web view screen with them and the header shown.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;

class ActivityClickListener implements View.OnClickListener {

	final ActivityListAdapter2 adapter;
	final int position;

	ActivityClickListener(ActivityListAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The entity is looked up at click time, so the tap uses whatever the adapter's list holds
		// at this index at that moment.
		UserActivityEntity userActivity = adapter.list.get(position);
		String webUrl = userActivity.getActivityUrl();
		String webTitle = userActivity.getActivityName();
		LogUtil.debug("SpectacularListViewAdapterTag", webUrl);
		Bundle bundle = new Bundle();
		bundle.putString("WEB_VIEW_TITLE", webTitle);
		bundle.putString("WEB_VIEW_LOAD_URL", webUrl);
		bundle.putBoolean("ShowHeader", true);
		Intent intent = new Intent(adapter.context,
				RefreshWebViewActivity.class);
		// The title, URL and header flag travel as one nested bundle under a single extra key, not
		// as separate extras.
		intent.putExtra("WebviewBundelName", bundle);
		adapter.context.startActivity(intent);
	}
}
