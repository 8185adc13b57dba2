/*
 * Flattens the column banners and sub-category groups of one category into a single list for a
 * ListView and draws two kinds of row from it. setData replaces the list. getItemViewType and
 * getView both decide by whether an element is a ColumnItem, and anything else is treated as a
 * MallCatagoryTwoItem. Column rows are single TextViews that are recycled, while category rows are
 * built anew on every call.
 */
package cn.ab.xz.zc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.entity.MallCatagory;
import com.jalvorix.mobao.android305.entity.MallCatagoryTwoItem;
import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.ColumnItem;
import com.jalvorix.mobao.android305.presenter.activity.mall.SearchResultActivity;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected category's page: its columns first, one row per column item (a tap opens its web
 * page), then its sub-categories three to a row (a tap searches the mall for that category).
 */
public class SubCategoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Mixed list: column items first, then category groups, in the order setData received them.
     */
    private final List<Object> rows = new ArrayList<Object>();

    public SubCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Column> columns, List<MallCatagoryTwoItem> items) {
        // Clearing first makes each call a full replacement; a null columns or items list, or a
        // column without sub-banners, adds nothing.
        rows.clear();
        if (columns != null) {
            for (Column column : columns) {
                if (column.getSubBanners() != null) {
                    rows.addAll(column.getSubBanners());
                }
            }
        }
        if (items != null) {
            rows.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the ListView from handing a category row's LinearLayout to a column
        // row as convertView, which the TextView cast relies on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ColumnItem ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof ColumnItem) {
            final ColumnItem columnItem = (ColumnItem) item;
            // convertView is reused only here. The listener is set again on each call so that a
            // recycled view opens its current item.
            TextView view = (TextView) (convertView != null ? convertView
                    : View.inflate(context, android.R.layout.simple_list_item_1, null));
            view.setText(columnItem.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the item redirects to the web and the context is an
                    // Activity, since the web view is started from one.
                    if (ColumnItem.RedirectType.WEB.equals(columnItem.getRedirecttype()) && context instanceof Activity) {
                        MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo((Activity) context,
                                columnItem.getRedirecturl(), columnItem.getName(), columnItem.getImgurl());
                    }
                }
            });
            return view;
        }
        // convertView is ignored for category rows, so each call builds a fresh row.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final MallCatagory category : ((MallCatagoryTwoItem) item).getDatas()) {
            View cell = View.inflate(context, android.R.layout.simple_list_item_1, null);
            // A null category still takes a cell, left blank and unclickable, so the other cells
            // keep their places.
            if (category != null) {
                ((TextView) cell).setText(category.getName());
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(SearchResultActivity.newIntent(context, category.getName()));
                    }
                });
            }
            // Width 0 with weight 1 splits the row evenly: three categories each get a third of
            // it.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
