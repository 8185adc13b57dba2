/*
 * Base RecyclerView adapter that keeps the context, the owning RecyclerView and the data list, and
 * forwards item-view clicks to one optional listener. Subclasses create and bind the holders;
 * clicks reach onClick only if a subclass sets this adapter as each item view's click listener.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH>
        implements
            android.view.View.OnClickListener
{
    protected Context context;
    protected RecyclerView recyclerView;
    protected List<T> list;

    public BaseRecyclerAdapter(RecyclerView recyclerView, Context context, List<T> list)
    {
        super();
        this.list = list;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener l)
    {
        this.itemClickListener = l;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty instead of throwing.
        return list == null? 0 : list.size();
    }

    public static interface OnItemClickListener
    {
        void onItemClick(View view, ViewGroup parent, int position);
    }

    @Override
    public void onClick(View convertView)
    {
        if (null != this.itemClickListener)
        {
            // The position is looked up at click time, so it reflects inserts and removals made
            // after binding; it is NO_POSITION if the view no longer maps to an adapter item.
            int position = recyclerView.getChildAdapterPosition(convertView);
            this.itemClickListener.onItemClick(convertView, recyclerView, position);
        }
    }

}
