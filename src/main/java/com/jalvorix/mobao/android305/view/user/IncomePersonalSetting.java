/*
 * Personal-setting row whose left icon takes its width from an income icon dimension and its
 * height from a padding dimension, instead of the base square size.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvorix.mobao.android305.R;

public class IncomePersonalSetting extends PersonalSetting {

    public IncomePersonalSetting(Context context) {
        super(context);
    }

    public IncomePersonalSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomePersonalSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs from the base constructor after its children are added; child 0 is an ImageView
        // only when an icon attribute was given, otherwise the title keeps its size.
        if (getChildAt(0) instanceof ImageView) {
            getChildAt(0).setLayoutParams(new ViewGroup.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.income_detail_category_icon_width), getResources().getDimensionPixelOffset(
                    R.dimen.cm_padding1)));
        }
    }

}
