/*
 * Filter list of tag conditions. It labels each entry with its tag name and marks an entry
 * activated exactly when TagCondition.isDeprecated reports it.
 */
package com.jalvorix.mobao.android305.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvorix.mobao.android305.entity.SearchFilter.TagCondition;
import com.jalvorix.mobao.android305.view.FilterView;

public class FilterTagView extends FilterView<TagCondition> {
	public FilterTagView(Context context) {
		super(context);
	}

	public FilterTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isItemActivated(int position) {
		return TagCondition.isDeprecated(getItem(position));
	}

	@Override
	public String getItemText(int position) {
		TagCondition condition = getItem(position);
		// No fallback text: a null or empty tag name is returned as is.
		return condition.getTagName();
	}
}
