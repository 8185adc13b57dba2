/*
 * Two-slot variant of ColumnItemsHolder; slots fill in the order of these ids.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;

public class ColumnTwoHolder extends ColumnItemsHolder {
    public ColumnTwoHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int[] getColumnViewIds() {
        return new int[]{
                R.id.column_item1, R.id.column_item2
        };
    }
}
