/*
 * Binds a RecyclerView of received gifts, each row showing the gift count and its title image.
 * createGiftHolder inflates the rows and bindGift fills them from the ZChatGift entries in the
 * list. Every row's click goes to the adapter itself as listener, so click handling sits in
 * BaseRecyclerAdapter.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.entity.ZChatGift;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GiftAdapter extends BaseRecyclerAdapter {

    public GiftAdapter(RecyclerView recyclerView, Context context, List items) {
        super(recyclerView, context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGift((GiftViewHolder) holder, position);
    }

    public void bindGift(GiftViewHolder holder, int position) {
        ZChatGift gift = (ZChatGift) list.get(position);
        holder.countView.setText(gift.getGiftcount() + "");
        // The listener is set again on each bind, so a reused row keeps routing clicks to this
        // adapter.
        holder.itemView.setOnClickListener(this);
        ImageLoader.getInstance().displayImage(gift.getTitleimageurl(), holder.iconView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiftHolder(parent, viewType);
    }

    public GiftViewHolder createGiftHolder(ViewGroup parent, int viewType) {
        View item = View.inflate(context, R.layout.zchat_homepage_item_gift, null);
        return new GiftViewHolder(item);
    }

    /**
     * Holds the count text and icon views, looked up once when the row is created.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView countView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.item_zchat_homepage_gift_count);
            iconView = (ImageView) itemView.findViewById(R.id.item_zchat_homepage_gift_icon);
        }
    }
}
