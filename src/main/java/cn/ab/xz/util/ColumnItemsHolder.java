/*
 * Binds a Column whose sub-banners fill a fixed number of ColumnItemView slots. Subclasses supply
 * only the slot view ids; the constructor looks those views up once, and setData fills them in
 * order and hides the unused ones. The space view acts as the divider that the list adapter
 * toggles.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.home.Column;
import com.jalvorix.mobao.android305.entity.home.ColumnItem;
import com.jalvorix.mobao.android305.presenter.adapter.home.ColumnItemView;

import java.util.ArrayList;
import java.util.List;

public abstract class ColumnItemsHolder extends BaseGoodsHolder {
    /**
     * Field initializers run after the super constructor returns, so rootView must already be set
     * by BaseViewHolder's constructor.
     */
    protected View space = rootView.findViewById(R.id.space);
    protected List<ColumnItemView> columnViews = new ArrayList<>();

    public ColumnItemsHolder(View itemView) {
        super(itemView);
        // getColumnViewIds is called while the superclass is still being constructed, so overrides
        // must not read their own instance fields; the shown subclasses return literal arrays.
        for (int viewId : getColumnViewIds()) {
            columnViews.add((ColumnItemView) rootView.findViewById(viewId));
        }
    }

    protected abstract int[] getColumnViewIds();

    @Override
    public void setData(Object data) {
        super.setData(data);
        Column column = (Column) data;
        List<ColumnItem> datas = column.getSubBanners();
        // A null sub-banner list counts as empty, which leaves every slot invisible.
        int size = datas == null ? 0 : datas.size();
        int leafNum = columnViews.size();
        // Slots are matched to sub-banners by index. With three slots and two sub-banners, slots 0
        // and 1 show data and slot 2 is hidden; extra sub-banners beyond the slot count are
        // ignored.
        for (int leaf = 0; leaf < leafNum; leaf++) {
            ColumnItemView view = columnViews.get(leaf);
            if (leaf < size) {
                view.setData(datas.get(leaf));
                setVisibilityIfChanged(view, View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots
                // keep their width.
                setVisibilityIfChanged(view, View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateDividers(boolean hideTop, boolean hideBottom) {
        // The space divider is removed when either edge asks for it to be hidden.
        if (hideTop || hideBottom) {
            setVisibilityIfChanged(space, View.GONE);
        } else {
            setVisibilityIfChanged(space, View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
