/*
 * Shows one CheckBox per property value of a commodity in a wrapping layout and makes them act as
 * a single-choice group. setList builds the boxes and links each item to its box through
 * relationView. updateCheckState keeps each item's checkType, the boxes, checkedItem and the
 * list's own checkedItem in step, then notifies the listener. A listener set after setList misses
 * the notifications fired for items that arrive CHECKED.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyItem;
import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailPropertyList;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.view.WordWrapView;

import java.util.List;

public class CommodityPropertyItemView extends WordWrapView {

	// 现在用的控件是checkBox
	// 用CheckBox来模拟RadioButton

	public CommodityPropertyItemView(Context context) {
		super(context);
		init(context);
	}

	public CommodityPropertyItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CommodityPropertyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private CommodityDetailPropertyList commodityList;
	private OnCheckedChangedListener checkedChangedListener;

	/**
	 * Overwrites the padding and spacing fields inherited from WordWrapView; every constructor
	 * runs it right after super.
	 */
	public void init(Context context) {

		horizontalPadding = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.cm_padding_13);
		verticalPadding = 0;
		horizontalSpacing = BaseApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.cm_padding6_67);
		verticalSpacing = 0;

	}

	public void setCheckedChangedListener(OnCheckedChangedListener checkedChangedListener) {
		this.checkedChangedListener = checkedChangedListener;
	}

	public void setList(CommodityDetailPropertyList list) {

		this.commodityList = list;
		// Cleared before rebuilding so that updateCheckState does not try to uncheck a box from
		// the previous list.
		checkedItem = null;

		removeAllViews();
		// A null list leaves the view empty and commodityList null.
		if (list == null || list.commodityPropertyArray == null) {
			return;
		}

		final List<CommodityDetailPropertyItem> arrays = list.commodityPropertyArray;

		// 只有一件的时候，直接选中
		if (arrays != null && arrays.size() == 1) {
			// A lone value is pre-checked unless it is INVALID, so the loop below selects it and
			// notifies the listener.
			CommodityDetailPropertyItem item = arrays.get(0);
			if (item.checkType != CommodityDetailPropertyItem.INVALID) {
				item.checkType = CommodityDetailPropertyItem.CHECKED;
			}

		}

		for (final CommodityDetailPropertyItem propertyItem : arrays) {
			final CheckBox checkBox = new CheckBox(getContext());
			checkBox.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, getResources()
							.getDimensionPixelOffset(R.dimen.cm_padding_22)));

			checkBox.setText(propertyItem.propertyValue);
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources()
					.getDimension(R.dimen.font_size_13));
			checkBox.setTextColor(getResources().getColorStateList(
					R.color.check_box_text_color));
			checkBox.setBackgroundResource(
					R.drawable.commodity_property);
			// A transparent drawable hides the check mark, leaving only the background to show the
			// state.
			checkBox.setButtonDrawable(new ColorDrawable(0));
			checkBox.setGravity(Gravity.CENTER);
			propertyItem.relationView = checkBox;
			if (propertyItem.checkType == CommodityDetailPropertyItem.INVALID) {
				// 修改为不可点击
				checkBox.setEnabled(false);
			} else {
				checkBox.setEnabled(true);

				// If several items arrive CHECKED, each call unchecks the one before it, so only
				// the last stays checked and the listener fires once per such item.
				if (propertyItem.checkType == CommodityDetailPropertyItem.CHECKED) {
					checkBox.setChecked(true);
					updateCheckState(checkBox, checkBox.isChecked(), propertyItem);

				} else if (propertyItem.checkType == CommodityDetailPropertyItem.NORMAL) {
					checkBox.setChecked(false);
					updateCheckState(checkBox, checkBox.isChecked(), propertyItem);
				}
			}

			// Returning true consumes every event, so the CheckBox never toggles itself. On
			// release only an unchecked box gets checked, and tapping a checked one does nothing,
			// which gives radio behaviour. Disabled boxes do not reach this listener.
			checkBox.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						if (!checkBox.isChecked()) {
							checkBox.setChecked(true);
							updateCheckState(checkBox, checkBox.isChecked(), propertyItem);
						}
						break;
					}

					return true;
				}
			});
			addView(checkBox);

		}
	}

	private CommodityDetailPropertyItem checkedItem;

	/**
	 * With isChecked true, the item becomes the selection and the previous one is set NORMAL and
	 * unchecked through its relationView. With false, an enabled box becomes NORMAL and a disabled
	 * one INVALID.
	 */
	private void updateCheckState(CheckBox checkBox, boolean isChecked, CommodityDetailPropertyItem item) {


		if (isChecked) {
			item.checkType = CommodityDetailPropertyItem.CHECKED;
			checkBox.setChecked(true);
			if (checkedItem != null) {
				checkedItem.checkType = CommodityDetailPropertyItem.NORMAL;
				checkedItem.relationView.setChecked(false);
			}
			checkedItem = item;
			// Writes the choice into the list passed to setList, so this needs a non-null list.
			commodityList.checkedItem = checkedItem;

			if (checkedChangedListener != null) {
				checkedChangedListener.onItemChecked();
			}

		} else {
			if (checkBox.isEnabled()) {
				item.checkType = CommodityDetailPropertyItem.NORMAL;
				checkBox.setChecked(false);
			} else {
				item.checkType = CommodityDetailPropertyItem.INVALID;
			}

		}


	}

	/**
	 * Null until a value is checked, and null again after each setList.
	 */
	public CommodityDetailPropertyItem getCheckedPropertyItem() {
		return checkedItem;
	}

	/**
	 * Carries no data; read the choice through getCheckedPropertyItem.
	 */
	public interface OnCheckedChangedListener {
		public void onItemChecked();
	}


}
