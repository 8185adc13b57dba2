/*
 * Base list adapter that holds a context and a list of T and leaves subclasses to build row views,
 * wrap them in holders and bind data. getView chooses how to build a fresh row from
 * getViewTypeCount, keeps the holder in the row's tag and binds on every call.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

// T是实体列表类型，即数组中的元素类型
// V是采用的视图持有者类型，持有视图的实例
public abstract class BaseViewAdapter<T, V extends BaseViewAdapter.ViewHolder> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	protected BaseViewAdapter(Context context, List<T> list) {
		super();
		this.context = context;
		this.list = list;
	}

	// 通过此方法创建具体的ViewHolder子类的实例，返回值会附加到视图的tag上
	public abstract V createHolder(View view, int position);

	// 只有一种视图类型时，返回新的条目视图，即getView中的convertView
	public abstract View createItemView();

	// 有多种视图类型时，通过此方法按类型返回视图
	public View createViewByType(int viewType) {
		return null;
	}

	// 绑定数据，核心任务之一，将list中的对象绑定到ViewHolder的具体实例中
	public abstract void bindView(final V viewHolder, View convertView, final int position, final ViewGroup parent);

	public int getCount() {
		// Without a context the adapter reports no rows, even when the list holds items.
		return (context != null && list != null) ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, final ViewGroup parent) {
		V viewHolder = null;
		// With a single type the row comes from createItemView. Otherwise createViewByType is
		// asked for the position's type, and because its default returns null, subclasses with
		// several types must override it.
		if (getViewTypeCount() == 1) {
			if (convertView == null) {
				convertView = createItemView();
				viewHolder = createHolder(convertView, position);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (V) convertView.getTag();
			}
		} else {
			if (convertView == null) {
				convertView = createViewByType(getItemViewType(position));
				viewHolder = createHolder(convertView, position);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (V) convertView.getTag();
			}
		}
		bindView(viewHolder, convertView, position, parent);
		return convertView;
	}

	public static class ViewHolder {
		/**
		 * The row view this holder was created for.
		 */
		public View view;

		protected ViewHolder(View view) {
			super();
			this.view = view;
		}
	}
}
