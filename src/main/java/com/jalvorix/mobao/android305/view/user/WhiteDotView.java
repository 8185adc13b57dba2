/*
 * A badge with the RedDotView colours inverted: white fill and red text. It overrides the two
 * colour getters that onMeasure and onDraw read, so XML fill and text colour attributes have no
 * effect, while the stroke still follows its attributes.
 */
package com.jalvorix.mobao.android305.view.user;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class WhiteDotView extends RedDotView
{

    public WhiteDotView(Context context)
    {
        super(context);
    }

    public WhiteDotView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WhiteDotView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public WhiteDotView(Context context, String type)
    {
        super(context);
    }

    @Override
    protected int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    protected int getTxtColor()
    {
        return Color.RED;
    }
}
