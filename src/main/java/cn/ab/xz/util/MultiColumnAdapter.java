/*
 * Backs the horizontal list of a multi-item column. It shifts items so positions show items 1
 * onward, and the last position shows item 0 as a "more" tile. Each MultiColumnItemHolder is bound
 * with the item and a flag saying whether it is that tile. On click it opens the item's web page,
 * or for the more tile follows item 0's native or web redirect, and then logs the item name.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.home.ColumnItem;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MultiColumnAdapter extends ItemsRecyclerAdapter<RecyclerView.ViewHolder, ColumnItem> {

    public MultiColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiColumnItemHolder realHolder = (MultiColumnItemHolder) holder;
        bindItem(realHolder, position);
    }

    public void bindItem(MultiColumnItemHolder holder, int position) {
        ColumnItem columnItem = getItemAt(position);
        // The last position is flagged as the more tile; all others bind as normal products.
        holder.bind(columnItem, position == getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public MultiColumnItemHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated without a parent; there is one layout for all view types.
        return new MultiColumnItemHolder(mInflater.inflate(R.layout.item_list_column_multi, null));
    }

    // the last position shows the first item as a "more" button
    public ColumnItem getItemAt(int position) {
        // If getItemCount is 4, positions 0, 1 and 2 show items 1, 2 and 3, and position 3 shows
        // item 0.
        if (position == getItemCount() - 1)
            return items.get(0);
        return items.get(position + 1);
    }

    public static class MultiColumnItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View moreView;
        public final ImageView image;
        public final TextView name;
        public final TextView price;

        private ColumnItem item;
        private boolean showAsMore;

        public MultiColumnItemHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(com.jalvorix.zchat.R.id.name);
            price = (TextView) itemView.findViewById(R.id.price);
            moreView = itemView.findViewById(R.id.go_for_more);
            // The whole tile is the click target, checked against itemView in onClick.
            ClickBinder.setOnClickListener(this, itemView);
        }

        public void bind(ColumnItem item, boolean asMoreButton) {
            this.item = item;
            this.showAsMore = asMoreButton;
            // A normal tile shows image, name and the price formatted by Misc.scale to 2 digits,
            // and hides the more view.
            if (!asMoreButton) {
                ImageLoader.getInstance().displayImage(item.getImgurl(), image);
                name.setText(item.getName());
                price.setText(Misc.scale(item.getPrice(), 2));

                ClickBinder.setVisibility(View.VISIBLE, image, name, price);
                ClickBinder.setVisibility(View.GONE, moreView);
            } else {
                // The more tile still loads item 0's image but keeps the image, name and price
                // INVISIBLE, so the tile keeps its size while moreView shows.
                ImageLoader.getInstance().displayImage(item.getImgurl(), image);
                ClickBinder.setVisibility(View.INVISIBLE, image, name, price);
                ClickBinder.setVisibility(View.VISIBLE, moreView);
            }
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            if (v == itemView) {
                // Navigation needs a bound item and an Activity context; otherwise the tap only
                // falls through to logging.
                if (item == null || !(context instanceof Activity))
                    return;

                // Normal tiles always open their redirect URL as a web page, whatever their
                // redirect type.
                if (!showAsMore) {
                    MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo((Activity) context, item.getRedirecturl(), item.getName(), item.getImgurl());
                } else if ("native".equals(item.getRedirecttype())) {
                    // Switching tabs needs the hosting HomeActivity; any other activity ignores
                    // the tap completely, including logging.
                    if (!(context instanceof HomeActivity)) {
                        return;
                    }
                    int tab = 0;
                    try {
                        // A native redirect URL holds a tab index; a parse failure falls back to
                        // tab 0.
                        tab = Integer.parseInt(item.getRedirecturl());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    ((HomeActivity) context).setCurrentTab(tab);
                } else if ("web".equals(item.getRedirecttype())) {
                    MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo((Activity) context, item.getRedirecturl(), item.getName(), item.getImgurl());
                }
            }

            // Runs after navigation for taps that did not return early, logging the tapped item's
            // name.
            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
            data.put("name", item.getName());
            Misc.basicLogInfo("MarketHomeTopicCommodityClicked", data);
        }
    }
}
