/*
 * Three-slot variant of ColumnItemsHolder; slots fill left to right in the order of these ids.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.R;

public class ColumnThreeHolder extends ColumnItemsHolder {
    public ColumnThreeHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int[] getColumnViewIds() {
        return new int[]{
                R.id.column_item1, R.id.column_item2, R.id.column_item3
        };
    }
}
