/*
 * Base adapter for two-level expandable lists whose groups come from one list of T, while
 * subclasses create and fill the group and child row holders. getGroupView and getChildView create
 * a holder only when the list offers no recycled view. They store it in the view's tag and read it
 * back from the tag later, so each holder stays tied to its row view.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public abstract class BaseExpandableAdapter<T, G extends ItemHolder, C extends ItemHolder> extends
		BaseExpandableListAdapter {
	protected List<T> items;
	protected LayoutInflater mInflater;
	protected Context mContext;

	public BaseExpandableAdapter(Context context) {
		this.mContext = context;
		// The inflater is fetched once here and kept for subclasses that build rows.
		this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract C createChildHolder(int groupPosition, int childPosition, ViewGroup parent);

	public abstract void bindChildHolder(final C holder, int groupPosition, int childPosition, boolean isLastChild);

	public abstract void bindGroupHolder(G holder, int groupPosition, boolean isExpanded);

	public abstract G createGroupHolder(int groupPosition, ViewGroup parent);

	/**
	 * Both getItemAt and getGroup read the list directly, so setItems must have been called with a
	 * non-null list first; only getGroupCount tolerates null, by reporting 0.
	 */
	public T getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which is why hasStableIds returns false below.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		C holder;

		if (convertView == null) {
			holder = createChildHolder(groupPosition, childPosition, parent);
			convertView = holder.itemView;
			convertView.setTag(holder);
		} else {
			// The tag was set when this view was first created, so the cast holds as long as every
			// child view comes from createChildHolder.
			holder = (C) convertView.getTag();
		}

		bindChildHolder(holder, groupPosition, childPosition, isLastChild);
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		G holder;
		if (convertView == null) {
			holder = createGroupHolder(groupPosition, parent);
			convertView = holder.itemView;
			convertView.setTag(holder);
		} else {
			holder = (G) convertView.getTag();
		}
		bindGroupHolder(holder, groupPosition, isExpanded);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setItems(List<T> items) {
		// Keeps a reference to the caller's list rather than a copy, so later changes to that list
		// show after the next notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}

}
