/*
 * A TextView that draws its text struck through and anti-aliased, because each of its three
 * constructors sets both flags on its paint.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrikeThruTextView extends TextView {

    public StrikeThruTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);// 抗锯齿
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setAntiAlias(true);// 抗锯齿
        // setFlags replaces every paint flag with just these two, so anti-aliasing survives only
        // through ANTI_ALIAS_FLAG.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getPaint().setAntiAlias(true);// 抗锯齿
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Only delegates. The strike-through lives on the paint, not in the text, so any text set
     * later is also drawn struck through.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
