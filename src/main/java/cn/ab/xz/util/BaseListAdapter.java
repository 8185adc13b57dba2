/*
 * Adapts a List to an AdapterView using the view-holder pattern. getView builds a row view and its
 * holder once, stores the holder as the view's tag, and on recycled views fetches that tag back.
 * It then passes both to the subclass's bindViewHolder. Subclasses supply the row view through
 * createItemView when there is a single view type, or through createViewForType when
 * getViewTypeCount reports more than one. The count is zero while either the context or the list
 * is null.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T, V extends BaseListAdapter.ViewHolder> extends BaseAdapter {

	public abstract View createItemView();
    /**
     * Returns null unless overridden, so a subclass that reports more than one view type must
     * override it, because getView calls setTag on the returned view.
     */
    public View createViewForType(int viewType){
        return null;
    }
    public static class ViewHolder {
        protected ViewHolder(View view){
            this.view = view;
        }

        public View view;
    }

    public abstract V createViewHolder(View view, int position);

    public abstract void bindViewHolder(V holder, View view, int position, ViewGroup parent);

    protected Context context;
    protected List<T> list;

    @Override
    public int getCount() {
        return context == null || list == null ? 0 : list.size();
    }

    protected BaseListAdapter(Context context, List<T> list){
        this.context = context;
        this.list = list;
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

        ViewHolder holder;
        if (getViewTypeCount() == 1) {
            if (convertView == null) {
                convertView = createItemView();
                // This only runs for fresh views, so the position passed is the one that first
                // needed this row view, not the positions it is later rebound to.
                holder = createViewHolder(convertView, position);
                convertView.setTag(holder);
            } else {
                // The tag is the holder stored when this row view was created, so the cast and the
                // later cast to V rely on createViewHolder returning V.
                holder = (ViewHolder) convertView.getTag();
            }

        } else {
            if (convertView == null) {
                convertView = createViewForType(getItemViewType(position));
                holder = createViewHolder(convertView, position);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        bindViewHolder((V)holder, convertView, position, parent);
        return convertView;



    }
}
