/*
 * Flattens a goods page into one list: all Column rows come first, followed by Recommendation rows
 * that each pair two commodities. getItem maps a position into whichever part it falls in.
 * getItemViewType and createHolderForItem choose a holder from a Column's type code (11, 12, 13 or
 * other) or make a RecommendationHolder for pairs. bindGoodsHolder sets each row's data and then
 * decides from the previous row's view type whether the row's top divider is hidden.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.GoodsCatalog;
import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.Recommendation;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends SimpleListAdapter {

    private final GoodsCatalog goodsCatalog;
    /**
     * Passed to every RecommendationHolder to decide whether its text header is shown.
     */
    private final boolean showTitles;
    private List<Column> columns;
    private List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodities;
    private List<Recommendation> recommendations;

    public GoodsListAdapter(Context context, GoodsCatalog catalog, boolean showTitle) {
        super(context);
        goodsCatalog = catalog;
        showTitles = showTitle;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List list) {
        // The generic setter is blocked because the data lives in two separate lists. Callers must
        // use setColumns and setCommodities.
        throw new UnsupportedOperationException("use setColumnDatas or setCommodityDatas instead");
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return createHolderForItem(viewType, parent);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        BaseGoodsHolder goodsHolder = (BaseGoodsHolder) holder;
        bindGoodsHolder(goodsHolder, position);
    }

    public void bindGoodsHolder(BaseGoodsHolder holder, int position) {
        Object item = getItem(position);
        holder.setData(item);
        // The first row never shows a top divider.
        if (position == 0) {
            holder.updateDividers(true, false);
        } else {
            int prevViewType = getItemViewType(position - 1);
            int viewType = getItemViewType(position);
            boolean hideTop = false;
            // View types 0, 1 and 2 are the fixed-slot column rows; two of them in a row always
            // hide the divider between them.
            boolean isColumns = (prevViewType == 0 || prevViewType == 1 || prevViewType == 2) &&
                    (viewType == 0 || viewType == 1 || viewType == 2);
            if (isColumns) // column type maybe has bottom divider or top divider
                hideTop = true;
            else
                hideTop = prevViewType == viewType;
            holder.updateDividers(hideTop, false);
        }
    }

    public void setCommodities(List<NewMarketCommodityListInfo.SubTagInfoBean.CommodityArrayBean> commodities, boolean isLoadMore) {
        // When nothing is stored yet or isLoadMore is true, the given list becomes the stored
        // list. Otherwise its elements are appended to the stored list.
        if (this.commodities == null || isLoadMore) {
            this.commodities = commodities;
        } else if (commodities != null) {
            this.commodities.addAll(commodities);
        }
        // Recommendations are rebuilt from scratch every call, and stay null when there are no
        // commodities.
        recommendations = null;
        if (this.commodities != null && !this.commodities.isEmpty()) {
            // Pairs commodities two per row. Five commodities give three rows, (0,1), (2,3) and
            // (4, none), so the capacity size/2+1 always fits.
            recommendations = new ArrayList<>(this.commodities.size() / 2 + 1);
            int leaf = 0;
            int size = this.commodities.size();
            while (leaf < size) {
                Recommendation r = new Recommendation();
                r.setBean1(this.commodities.get(leaf));
                // An odd count leaves bean2 unset on the last row, which RecommendationHolder
                // shows as an invisible second slot.
                if (leaf + 1 < size)
                    r.setBean2(this.commodities.get(leaf + 1));
                recommendations.add(r);
                leaf += 2;
            }
        }
        notifyDataSetChanged();
    }

    public BaseGoodsHolder createHolderForItem(int viewType, ViewGroup parent) {
        Object item = getItem(viewType);
        if (item instanceof Column) {
            Column data = (Column) item;
            // Type 11, 12 and 13 map to the one-, two- and three-slot holders; any other type gets
            // the scrolling multi holder.
            switch (data.getType()) {
                case 11: {
                    return new ColumnOneHolder(mInflater.inflate(R.layout.goods_column_one, null));
                }

                case 12: {
                    return new ColumnTwoHolder(mInflater.inflate(R.layout.goods_column_two, null));
                }

                case 13: {
                    return new ColumnThreeHolder(mInflater.inflate(R.layout.goods_column_three, null));
                }

                default: {
                    return new ColumnMultiHolder(mInflater.inflate(R.layout.goods_column_multi, null));
                }
            }
        } else {
            // Commodity rows are tagged with the catalog's event id, so goodsCatalog must be
            // non-null here.
            RecommendationHolder holder = new RecommendationHolder(
                    mInflater.inflate(R.layout.goods_column_commodity, null), showTitles);
            holder.setTag(goodsCatalog.getEventid());
            return holder;
        }
    }

    @Override
    public Object getItemAt(int key) {
        // Positions are the only key this adapter supports.
        throw new UnsupportedOperationException("use getItem(int position) instead");
    }

    @Override
    public int getCount() {
        // Columns and recommendation rows are counted together, matching the order used by
        // getItem.
        return (columns == null ? 0 : columns.size()) +
                (recommendations == null ? 0 : recommendations.size());
    }

    @Override
    public Object getItem(int position) {
        int columnNum = columns == null ? 0 : columns.size();
        // Positions below the column count are Column rows; later ones index recommendations
        // offset by that count. With 3 columns, position 5 is recommendation 2.
        if (position < columnNum)
            return columns.get(position);
        int commodityNum = recommendations == null ? 0 : recommendations.size();
        return recommendations.get(position - columnNum);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof Column) {
            // The type codes here must match the switch in createHolderForItem, and every result
            // has to stay below getViewTypeCount.
            switch (((Column)item).getType()) {
                case 11:
                    return 0;

                case 12:
                    return 1;

                case 13:
                    return 2;

                default:
                    return 3;
            }
        }
        return 4;
    }

    @Override
    public int getViewTypeCount() {
        return 5;// four column format and commodity format
    }
}
