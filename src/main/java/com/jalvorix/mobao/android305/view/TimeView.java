/*
 * A horizontal row inflated from view_time that looks up day, hour, minute and second text views
 * and three separator views and keeps references to them. The class itself sets no text or
 * visibility on them.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class TimeView extends LinearLayout {

    private TextView dayView;
    @SuppressWarnings("unused")
    private TextView hourView;
    @SuppressWarnings("unused")
    private TextView minuteView;
    @SuppressWarnings("unused")
    private TextView secondView;

    @SuppressWarnings("unused")
    private View colon1View;
    @SuppressWarnings("unused")
    private View colon2View;
    @SuppressWarnings("unused")
    private View colon3View;

    public TimeView(Context context) {
        super(context);
        init();
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        // attachToRoot is true, so the layout's children become this row's children, and the
        // findViewById calls below can find them only after this inflate.
        LayoutInflater.from(getContext()).inflate(R.layout.view_time, this, true);

        dayView = (TextView) findViewById(R.id.day);
        hourView = (TextView) findViewById(R.id.hour);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);

        colon1View = findViewById(R.id.colon1);
        colon2View = findViewById(R.id.colon2);
        colon3View = findViewById(R.id.colon3);
    }
}
