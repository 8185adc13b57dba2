/*
 * Binds a Column with any number of items into a horizontal RecyclerView. The first sub-banner
 * supplies the row's tag icon, title and "more" target, and the whole list goes to a
 * MultiColumnAdapter. The "more" button and the adapter's last tile both resolve their target from
 * that first item. A native redirect switches HomeActivity's tab, and a web redirect opens
 * MarketWebViewActivity.
 */
package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.ColumnItem;
import com.jalvorix.mobao.android305.presenter.activity.HomeActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ColumnMultiHolder extends BaseGoodsHolder {
    private View moreButton;
    private ImageView tagIcon;
    private TextView titleView;
    private RecyclerView recyclerView;
    private MultiColumnAdapter adapter;
    protected View space = rootView.findViewById(R.id.space);

    public ColumnMultiHolder(View itemView) {
        super(itemView);
        tagIcon = (ImageView) rootView.findViewById(R.id.ic_tag);
        titleView = (TextView) rootView.findViewById(R.id.column_title);
        moreButton = rootView.findViewById(R.id.more);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Horizontal, non-reversed layout, so the items scroll sideways inside one list row.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new MultiColumnAdapter(rootView.getContext());
        recyclerView.setAdapter(adapter);
        // This holder is its own click listener; onClick tells the more button apart from other
        // views.
        ClickBinder.setOnClickListener(this, moreButton);
    }

    /**
     * Reads the current Column from mData, so setData must have run before the button can be used.
     */
    private void onMoreClicked(View v) {
        Context context = v.getContext();
        Column column = (Column) mData;
        List<ColumnItem> datas = column.getSubBanners();
        int size = datas == null ? 0 : datas.size();
        // With no sub-banners the tap does nothing.
        if (size > 0) {
            ColumnItem columnItem = datas.get(0);
        if ("native".equals(columnItem.getRedirecttype())) {
            if (context instanceof HomeActivity) {
                int tab = 0;
                try {
                    // The redirect URL of a native item holds a tab index. If it does not parse,
                    // the tab falls back to 0.
                    tab = Integer.parseInt(columnItem.getRedirecturl());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ((HomeActivity)context).setCurrentTab(tab);
            }
        } else if ("web".equals(columnItem.getRedirecttype())) {
            // Web redirects open only when the context is an Activity; other contexts ignore the
            // tap.
            if (context instanceof Activity) {
                MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo((Activity) context, columnItem.getRedirecturl(), columnItem.getName(), columnItem.getImgurl());
            }
        }
        }
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        Column column = (Column) data;
        List<ColumnItem> datas = column.getSubBanners();
        int size = datas == null ? 0 : datas.size();

        // just read 0 to set...
        if (size > 0) {
            // The first sub-banner is the row header: its image becomes the tag icon and its name
            // the title.
            ColumnItem columnItem = datas.get(0);
            ImageLoader.getInstance().displayImage(columnItem.getImgurl(), tagIcon);
            titleView.setText(columnItem.getName());
            if ("native".equals(columnItem.getRedirecttype())) {
            } else if ("web".equals(columnItem.getRedirecttype())) {
            } else {
            }
        }

        // An empty list returns before setItems, so the adapter keeps any items from an earlier
        // binding of this holder.
        if (size < 1) {
            return;
        }

        // The full list, header item included, goes to the adapter, which places item 0 last as
        // its "more" tile.
        adapter.setItems(datas);
    }

    @Override
    public void updateDividers(boolean hideTop, boolean hideBottom) {
        // Only the top flag matters here; hideBottom is ignored.
        if (hideTop) {
            setVisibilityIfChanged(space, View.GONE);
        } else {
            setVisibilityIfChanged(space, View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The more button is handled here and stops; any other view goes to the base handler.
        if (v == moreButton) {
            onMoreClicked(v);
            return;
        }
        super.onClick(v);
    }
}
