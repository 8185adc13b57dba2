/*
 * Shows user activities as list rows with start time, name, description and a background image,
 * and makes each row open that activity's page. getView recycles row views through a holder kept
 * in the view's tag, fills the text fields, loads the image through the shared image loader and
 * attaches a new ActivityClickListener bound to the row position. That listener reads context and
 * list back from this adapter, which is why both fields are visible to the package.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityListAdapter2 extends BaseAdapter {
	protected Context context;
	protected List<UserActivityEntity> list;

	public ActivityListAdapter2(Context context, List<UserActivityEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Reports no rows when either the context or the list is missing, so the list view does
		// not ask for any row in that state.
		if (context == null || list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder = null;
		// Child views are inflated and looked up only for a brand new row; a recycled row takes
		// its holder back from the tag set at the end of this branch.
		if (convertView == null) {
			holder = new ActivityViewHolder();
			convertView = View.inflate(context,
					R.layout.activity_spectacular_listview_item, null);
			holder.time = (TextView) convertView
					.findViewById(R.id.spectacular_listView_item_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.spectacular_listView_item_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.spectacular_listView_item_content);
			holder.image = (ImageView) convertView
					.findViewById(R.id.spectacular_listView_item_image);

			holder.itemContent = (LinearLayout) convertView
					.findViewById(R.id.spectacular_listview_item_itemContent);

			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		UserActivityEntity userActivity = list.get(position);
		String time = userActivity.getStartTime();
		String titleText = userActivity.getActivityName();
		String BgImageUrl = userActivity.getActivityBgImageUrl();
		String content = userActivity.getActivityDescription();
		holder.time.setText(time);
		holder.titleText.setText(titleText);
		holder.content.setText(content);

		// The image is tagged with the row position it is being bound to before any picture is
		// requested for it.
		holder.image.setTag(position);
		// 先清除原有图片
		holder.image.setImageBitmap(null);
		if (position == (Integer) holder.image.getTag()) {
			ImageLoader.getInstance().displayImage(BgImageUrl, holder.image);
		}

		// A fresh listener is built on every bind, so a recycled row opens the activity at its
		// current position rather than the one it was first built for.
		holder.itemContent.setOnClickListener(new ActivityClickListener(this,
				position));
		return convertView;
	}

	class ActivityViewHolder {
		private TextView time;
		private TextView titleText;
		private TextView content;
		private ImageView image;
		private LinearLayout itemContent;
	}
}
