/*
 * Base holder for goods-list rows: it keeps the bound item in mData and gives subclasses empty
 * divider and click hooks to override.
 */
package cn.ab.xz.util;

import android.view.View;

public class BaseGoodsHolder extends BaseViewHolder implements View.OnClickListener {
    protected Object mData;

    public BaseGoodsHolder(View itemView) {
        super(itemView);
    }

    public void setData(Object data) {
        mData = data;
    }

    public void updateDividers(boolean hideTop, boolean hideBottom) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Calls setVisibility only when the visibility actually changes.
     */
    public void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
