/*
 * Filter list of commodity type conditions. The FilterView base supplies items by position, and
 * this class gives each item its label from its type name and its activated state from
 * CommodityTypeCondition.isDeprecated.
 */
package com.jalvorix.mobao.android305.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvorix.mobao.android305.entity.SearchFilter.CommodityTypeCondition;
import com.jalvorix.mobao.android305.view.FilterView;

public class FilterTypeView extends FilterView<CommodityTypeCondition> {


    public FilterTypeView(Context context) {
        super(context);
    }

    public FilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isItemActivated(int position) {
        return CommodityTypeCondition.isDeprecated(getItem(position));
    }

    @Override
    public String getItemText(int position) {
        CommodityTypeCondition condition = getItem(position);
        // Returned without any fallback, so a null name reaches the caller unchanged.
        return condition.getCommodityTypeName();
    }
}
