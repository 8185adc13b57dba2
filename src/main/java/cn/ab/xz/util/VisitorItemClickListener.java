/*
 * Opens the homepage of the visitor tapped in the visitors grid.
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.zchat.entity.ZChatVisitor;
import com.jalvorix.zchat.presenter.activity.ZChatHomepageActivity;
import com.jalvorix.zchat.presenter.activity.ZChatVisitorsActivity;

public class VisitorItemClickListener implements AdapterView.OnItemClickListener {
	final ZChatVisitorsActivity activity;
	public VisitorItemClickListener(ZChatVisitorsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as an index into the visitors adapter, and the visitor goes into
		// the intent as the homepage user extra.
		ZChatVisitor visitor = (ZChatVisitor) ZChatVisitorsActivity.getVisitorsAdapter(activity).getItemAt(position);
		Intent intent = new Intent(activity, ZChatHomepageActivity.class);
		intent.putExtra(ZChatHomepageActivity.USER_EXTRA_NAME, visitor);
		activity.startActivity(intent);
	}
}
