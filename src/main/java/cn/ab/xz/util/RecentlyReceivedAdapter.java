/*
 * Lists short text entries in a RecyclerView and sizes each row so that all rows together fill the
 * list's measured height. Each bind sets the text and sends the row's clicks to the adapter.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.zchat.R;

import java.util.List;

public class RecentlyReceivedAdapter extends BaseRecyclerAdapter {

    public RecentlyReceivedAdapter(RecyclerView recyclerView, Context context, List items) {
        super(recyclerView, context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((TextViewHolder) holder, position);
    }

    public void bindText(TextViewHolder holder, int position) {
        String text = (String) list.get(position);
        holder.itemView.setOnClickListener(this);
        holder.contentView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent, viewType);
    }

    public TextViewHolder createTextHolder(ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.zchat_homepage_item_recently_received, null);
        // The height is split evenly by the item count at the time the row is created: a list
        // measured at 600 px with 3 items gives rows of 200 px. Rows created before the list is
        // measured, or reused after the count changes, keep the height computed when they were
        // created.
        int itemHeight = recyclerView.getMeasuredHeight() / getItemCount();
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight));
        return new TextViewHolder(item);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;

        public TextViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView
                    .findViewById(R.id.item_zchat_homepage_recently_received_content);
        }

    }
}
