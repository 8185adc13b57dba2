/*
 * Base ListView adapter over its own copy of an item list. getView asks the subclass for a holder
 * on first use, keeps it as the row view's tag, and binds it through bindViewHolder on every call.
 * setItems and setData replace the copy and call notifyDataSetChanged.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<T, K extends BaseViewHolder> extends BaseAdapter {
    protected List<T> items;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public SimpleListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract K createViewHolder(int position, ViewGroup parent);

    public abstract void bindViewHolder(K holder, int position);

    /**
     * Throws when items is null or the position is out of range, unlike getCount, which treats
     * null as empty.
     */
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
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
        K viewHolder;
        if (convertView == null) {
            viewHolder = createViewHolder(position, parent);
            // The holder's rootView becomes the row view that the list later hands back as
            // convertView for reuse.
            convertView = viewHolder.rootView;
            convertView.setTag(viewHolder);
        } else {
            // The tag is the holder set when this row view was created, so the unchecked cast
            // relies on createViewHolder's type.
            viewHolder = (K) convertView.getTag();
        }
        bindViewHolder(viewHolder, position);
        return convertView;
    }

    public static interface OnDataChangedListener {
        public void onDataSetChanged(int total);
    }

    private OnDataChangedListener dataChangedListener;

    @Override
    public void notifyDataSetChanged() {
        if (dataChangedListener != null) {
            dataChangedListener.onDataSetChanged(getCount());
        }
        super.notifyDataSetChanged();
    }

    /**
     * Same as setItems.
     */
    public void setData(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        if (items != null) {
            // The copy keeps later edits to the caller's list from changing this adapter's count
            // behind its back; null makes the count zero.
            this.items = new ArrayList<T>(items.size());
            this.items.addAll(items);
        } else {
            this.items = null;
        }
        notifyDataSetChanged();
    }
}
