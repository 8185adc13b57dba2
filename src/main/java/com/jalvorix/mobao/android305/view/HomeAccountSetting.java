/*
 * Builds a settings row with a left label, an optional right-hand text and three optional
 * right-hand icons, all inflated from one layout. Only the attribute constructor reads layout
 * attributes; the other constructors leave every child visible as the layout defines it. After
 * construction, the getters and setters read or change the label, the right text and icon
 * visibility.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class HomeAccountSetting extends RelativeLayout {

	public HomeAccountSetting(Context context) {
		super(context);
		this.initViews(context);
	}

	public HomeAccountSetting(Context context, AttributeSet attrs) {
		// Views are inflated before the attributes are applied, because applying them needs the
		// child views.
		super(context, attrs);
		/* 初始化UI */
		initViews(context);
		/* 获取从布局传递过来的属性值 */
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.HomeAccountSetting);
		/* 将该属性值设为文本框当中显示的文字 */
		int left_TextId = typeArray.getResourceId(0, R.string.common_default);

		// The left label is always set, showing the default string when no attribute is given.
		leftText.setText(left_TextId);

		// Attribute indices: 0 is the left text, 4 the right text, and 1, 2 and 3 the right-left,
		// right-right and right-center icons.
		int right_center_TextId = typeArray.getResourceId(4,
				R.string.common_default);
		// The default resource acts as an absent marker: a missing attribute, or one set to that
		// very resource, hides the view instead of showing it.
		if (right_center_TextId != R.string.common_default)
			rightCenterText.setText(right_center_TextId);
		else
			rightCenterText.setVisibility(View.GONE);

		int right_left_iconId = typeArray.getResourceId(1,
				R.drawable.ic_launcher);
		if (right_left_iconId != R.drawable.ic_launcher) {
			rightLeftIcon.setBackgroundResource(right_left_iconId);
		}else{
			rightLeftIcon.setVisibility(View.GONE);
		}
		
		int right_right_iconId = typeArray.getResourceId(2,
				R.drawable.ic_launcher);
		if (right_right_iconId != R.drawable.ic_launcher){
			rightRightIcon.setBackgroundResource(right_right_iconId);
		}else{
			rightRightIcon.setVisibility(View.GONE);
		}
		
		int right_center_iconId = typeArray.getResourceId(3,
				R.drawable.ic_launcher);
		if (right_center_iconId != R.drawable.ic_launcher){
			rightCenterIcon.setBackgroundResource(right_center_iconId);
		}else{
			rightCenterIcon.setVisibility(View.GONE);
		}
		typeArray.recycle();
	}

	public HomeAccountSetting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	private ImageView rightCenterIcon;
	private ImageView rightRightIcon;
	private ImageView rightLeftIcon;
	private TextView rightCenterText;
	private TextView leftText;

	public void initViews(Context context) {
		// With this as root, the layout is attached to the row and the returned view is the row
		// itself, so the lookups search the inflated children.
		View v = View.inflate(context, R.layout.home_account_item, this);
		leftText = (TextView) v.findViewById(R.id.item_home_account_left_text);
		rightCenterText = (TextView) v
				.findViewById(R.id.item_home_account_right_center_text);
		rightLeftIcon = (ImageView) v
				.findViewById(R.id.item_home_account_right_left_icon);
		rightRightIcon = (ImageView) v
				.findViewById(R.id.item_home_account_right_right_icon);
		rightCenterIcon = (ImageView) v
				.findViewById(R.id.item_home_account_right_center_icon);
	}

	public String getLeftText() {
		// Falls back to an empty string when initViews has not assigned the view.
		String lf = "";
		if (leftText != null) {
			lf = leftText.getText().toString();
		}
		return lf;
	}

	public String getRightText() {
		String rt = "";
		if (rightCenterText != null) {
			rt = rightCenterText.getText().toString();
		}
		return rt;
	}

	public void setLeftText(String text) {
		if (leftText != null)
			leftText.setText(text);
	}

	public void setRightCenterIconVisibility(int visibility) {
		if (rightCenterIcon != null)
			rightCenterIcon.setVisibility(visibility);
	}

	public void setRightIconVisible(int visibility){
		rightRightIcon.setVisibility(visibility);
	}
	public void setRightText(String text) {
		if (rightCenterText != null){
			// Makes the text visible again, since the attribute constructor hides it when no text
			// attribute was given.
			rightCenterText.setVisibility(View.VISIBLE);
			rightCenterText.setText(text);
		}
	}
}
