/*
 * Base list row holder: bindData stores the item in data for later clicks, onClick does nothing,
 * and setVisibilityIfChanged skips visibility updates that would change nothing.
 */
package cn.ab.xz.util;

import android.view.View;

public class BaseCommodityHolder extends BaseViewHolder implements
		View.OnClickListener {
	public Object data;

	public BaseCommodityHolder(View view) {
		super(view);
	}

	public void bindData(Object item) {
		data = item;
	}

	@Override
	public void onClick(View v) {
	}

	public void setVisibilityIfChanged(View v, int visibility) {
		if (v.getVisibility() != visibility) {
			v.setVisibility(visibility);
		}
	}
}
