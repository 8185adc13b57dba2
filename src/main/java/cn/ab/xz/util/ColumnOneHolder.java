/*
 * One-slot variant of ColumnItemsHolder, filling the single column_item view.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;

public class ColumnOneHolder extends ColumnItemsHolder {

    public ColumnOneHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int[] getColumnViewIds() {
        return new int[]{
                R.id.column_item
        };
    }
}
