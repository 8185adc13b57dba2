/*
 * Shows GroupCardItem entries in a single-layout list. Every row gets a GroupCardHolder built from
 * my_group_list_item, and each holder gets the same GroupCardListener given to the adapter.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.shopping.GroupCardItem;

public class GroupCardAdapter extends SimpleListAdapter {
    /**
     * Shared by every holder this adapter creates.
     */
    GroupCardHolder.GroupCardListener listener;

    public GroupCardAdapter(Context context, GroupCardHolder.GroupCardListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return createGroupCardHolder(viewType, parent);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        bindGroupCard((GroupCardHolder)holder, position);
    }

    public void bindGroupCard(GroupCardHolder holder, int position) {
        // Items are read through SimpleListAdapter.getItemAt and must be GroupCardItem instances,
        // or the cast throws ClassCastException.
        GroupCardItem item = (GroupCardItem) getItemAt(position);
        holder.bindCard(item);
    }

    public GroupCardHolder createGroupCardHolder(int viewType, ViewGroup parent) {
        // The layout is inflated with no parent; the same layout is used for every view type.
        return new GroupCardHolder(View.inflate(mContext, R.layout.my_group_list_item, null),
                listener);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
