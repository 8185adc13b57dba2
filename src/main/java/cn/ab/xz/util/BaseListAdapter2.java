/*
 * Base adapter for flat lists that keeps its own copy of the items and leaves subclasses to create
 * and fill row holders. getView builds a holder only for a fresh row, stores it in the row's tag
 * and takes it back from the tag when the list recycles the row. It then binds the current
 * position on every call.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T, K extends ItemHolder> extends BaseAdapter {
	protected List<T> items;
	protected LayoutInflater mInflater;
	protected Context mContext;

	public BaseListAdapter2(Context context) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public abstract void bindViewHolder(K holder, int position);

	public T getItemAt(int position) {
		return items.get(position);
	}

	public abstract K createViewHolder(int viewType, ViewGroup parent);

	@Override
	public int getCount() {

		// A null list counts as empty, while getItem and getItemAt have no such guard.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		K holder;

		if (convertView == null) {
			holder = createViewHolder(position, parent);
			convertView = holder.itemView;
			convertView.setTag(holder);
		} else {
			holder = (K) convertView.getTag();
		}

		bindViewHolder(holder, position);
		return convertView;
	}

	public void setItems(List<T> items) {
		// Copies the given list, so later edits by the caller don't reach the adapter until
		// setItems is called again; null clears the items.
		if (items != null) {
			this.items = new ArrayList<T>(items.size());
			this.items.addAll(items);
		} else {
			this.items = null;
		}
		notifyDataSetChanged();
	}

	private OnCountChangedListener countListener;

	public static interface OnCountChangedListener {
		void onCountChanged(int count);
	}

	@Override
	public void notifyDataSetChanged() {
		if (countListener != null) {
			countListener.onCountChanged(getCount());
		}
		super.notifyDataSetChanged();
	}

}
