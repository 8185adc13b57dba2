/*
 * Plain View subclass that adds nothing beyond the code and XML constructors, so it shows only
 * what its layout attributes set.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RedDotNavView extends View {

	public RedDotNavView(Context context) {
		super(context);
	}

	public RedDotNavView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
