/*
 * Base RecyclerView adapter that keeps its own copy of an item list and a LayoutInflater for
 * subclasses to build row views. Subclasses supply holder creation and binding.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemsRecyclerAdapter<K extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<K> {
    protected List<T> items;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public ItemsRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        if (items != null) {
            // Copying into a new ArrayList means later edits to the caller's list leave this
            // adapter's count unchanged until setItems runs again; null makes the count zero.
            this.items = new ArrayList<T>(items.size());
            this.items.addAll(items);
        } else {
            this.items = null;
        }
        notifyDataSetChanged();
    }
}
