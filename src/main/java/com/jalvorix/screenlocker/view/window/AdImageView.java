/*
 * Plain ImageView subclass with just the two common constructors, so it can be built in code or
 * inflated from layout XML.
 */
package com.jalvorix.screenlocker.view.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The lock-screen window's ad picture.
 */
public class AdImageView extends ImageView {

	public AdImageView(Context context) {
		super(context);
	}

	public AdImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
