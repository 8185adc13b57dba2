package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvorix.mobao.android305.R;

public class MoneyBagItemView extends PersonalSetting {

    /**
     * Shares the init-dispatch rule of PersonalSetting subclasses.
     */
    public MoneyBagItemView(Context context) {
        super(context);
    }

    public MoneyBagItemView(Context context, AttributeSet attrs) {
        // super(context, attrs) already runs init, and the call reaches this override.
        super(context, attrs);
    }

    public MoneyBagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Resizes child 0 to the item icon dimensions; child 0 is the icon only if one was given.
        if (getChildAt(0) instanceof ImageView) {
            getChildAt(0).setLayoutParams(new ViewGroup.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.money_bag_item_icon_width), getResources().getDimensionPixelOffset(
                    R.dimen.money_bag_item_icon_height)));
        }
    }

}
