/*
 * Makes header and footer rows of a HeaderFooterAdapter span the full width of a
 * GridLayoutManager, while data rows take one cell. HeaderFooterAdapter installs it when it is
 * attached to a RecyclerView that has a grid layout.
 */
package cn.ab.xz.util;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderFooterAdapter adapter;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(HeaderFooterAdapter adapter, GridLayoutManager gridManager) {
        this.adapter = adapter;
        this.layoutManager = gridManager;
    }

    /**
     * Header (type 0) and footer (type 2) rows take layoutManager.getSpanCount() spans; each data row takes
     * one.
     */
    @Override
    public int getSpanSize(int position) {
        int type = adapter.getItemViewType(position);
        if (type == 0) {
            // With a span count of 3, a header fills all 3 columns and the first data row starts a
            // new line at column 0.
            return layoutManager.getSpanCount();
        } else if (type == 2) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
