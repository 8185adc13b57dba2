/*
 * Wraps a data list for a RecyclerView with an optional header row before it and an optional
 * footer row after it. getItemCount adds one row for each of these views that is set.
 * getItemViewType tags rows as 0 (header), 1 (data) or 2 (footer), and onCreateViewHolder and
 * onBindViewHolder dispatch on that type. Data rows go to the subclass's createItemViewHolder and
 * bindItemViewHolder with header-adjusted positions. Every data row gets this adapter as its click
 * listener, and onClick maps the clicked row back to a data index for the ItemClickListener.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
    protected View mHeaderView;
    protected View footerView;

    public View getFooterView() {
        return footerView;
    }

    public RecyclerView.ViewHolder createHeaderViewHolder() {
        return new HeaderFooterViewHolder(mHeaderView);
    }

    public RecyclerView.ViewHolder createFooterViewHolder() {
        return new HeaderFooterViewHolder(footerView);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder();

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected ItemClickListener itemClickListener;
    protected FooterShowListener footerShowListener;

    public interface FooterShowListener {
        void show();
    }

    protected RecyclerView recyclerView;

    public HeaderFooterAdapter(RecyclerView recyclerView, Context context, List<T> list) {
        this.list = list;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with both a header and a footer set give 7 rows: the header at 0, data
        // at 1 to 5, and the footer at 6.
        int begin;
        // 数据
        if (list == null) begin = 0;
        else begin = list.size();
        // 头部
        if (mHeaderView != null) {
            begin++;
        }
        // 尾部
        if (footerView != null) {
            begin++;
        }
        return begin;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 0 only when a header view is set; otherwise it is a data row, or
        // the footer when it is the only row.
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1) {
            if (footerView != null)
                return 2;
            else
                return 1;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 or 2 yields a header or footer holder only while that view is set; otherwise an
        // item holder is created.
        if (mHeaderView != null && viewType == 0) {
            return createHeaderViewHolder();
        } else if (footerView != null && viewType == 2) {
            return createFooterViewHolder();
        }
        return createItemViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {

        } else if (getItemViewType(position) == 2) {
            // 尾部,显示正在加载更多...
            if (footerShowListener != null) {
                // Called on every bind of the footer row, not only the first, so the listener must
                // tolerate repeated calls.
                footerShowListener.show();
            }
        } else {
            // 数据绑定实体，需要重写
            bindItemViewHolder(holder, getRealPosition(holder));
            // 类似ListView的item点击
            holder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only if the layout manager is set before the adapter is
        // attached. A manager set later keeps GridLayoutManager's default of one span per row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridManager));
        }
    }

    public interface ItemClickListener {
        void onItemClick(View itemChild, ViewGroup parent, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View itemChild) {
        // 类似ListView的itemClick
        if (itemClickListener != null) {
            // itemChild is the row's itemView, a direct child of the RecyclerView given to the
            // constructor, so getChildViewHolder finds its holder there.
            itemClickListener.onItemClick(itemChild, recyclerView, getRealPosition(recyclerView.getChildViewHolder(itemChild)));
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // 如果有header，adapter的0位置是header，
        // 所以点击事件的实际data的position需要-1
        int position = holder.getLayoutPosition();
        // With a header, layout position 3 gives data index 2. The footer needs no adjustment
        // because it comes after all data rows.
        return mHeaderView == null ? position : position - 1;
    }

    public class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setHeaderView(View headerView) {
        // Notifications follow the change in row count. Adding a header inserts row 0 and shifts
        // every other row down, removing one removes row 0, and replacing one only rebinds row 0.
        // Setting null over null notifies nothing.
        View oldHeader = mHeaderView;
        this.mHeaderView = headerView;
        if (oldHeader == null && headerView != null) {
            notifyItemInserted(0);
        } else if (oldHeader != null && headerView == null) {
            notifyItemRemoved(0);
        } else if (headerView != null) {
            notifyItemChanged(0);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Read directly by getItemCount and by subclasses; a null list counts as zero data rows.
     */
    public List<T> list;

    public Context context;
}
