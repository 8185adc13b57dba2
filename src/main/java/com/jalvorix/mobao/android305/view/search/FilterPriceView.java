/*
 * Filter list of price conditions. Each label is the condition's name or, if that name is empty, a
 * range built from its minimum and maximum price.
 */
package com.jalvorix.mobao.android305.view.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalvorix.mobao.android305.entity.SearchFilter.PriceCondition;
import com.jalvorix.mobao.android305.view.FilterView;

public class FilterPriceView extends FilterView<PriceCondition> {
	public FilterPriceView(Context context) {
		super(context);
	}

	public FilterPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterPriceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isItemActivated(int position) {
		return PriceCondition.isDeprecated(getItem(position));
	}

	@Override
	public String getItemText(int position) {
		PriceCondition condition = getItem(position);
		String text = condition.getName();
		if(TextUtils.isEmpty(text)){
			int min = condition.getMinPrice();
			int max = condition.getMaxPrice();
			// Examples: min 0, max 100 gives " < 100"; min 50, max 0 gives " > 50"; min 50, max
			// 100 gives "50 - 100". Any other pair, such as min 100 with max 50, returns the name
			// unchanged.
			if(min <= 0 && max > 0){
				text = " < " + max;
			}else if(min > 0 && max <= 0){
				text = " > " + min;
			}else if(min > 0 && max > min){
				text = min + " - " + max;
			}
		}
		return text;
	}
}
