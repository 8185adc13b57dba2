/*
 * Quantity picker made of a count label between two clickable containers, with a lower limit of 1
 * applied only to clicks. A click on add_container lowers the count and a click on
 * substract_container raises it. Each change redraws the label, refreshes the subtract image and
 * reports the new value to the optional CountChangedListener. setCount sets the value directly
 * without clamping it or notifying the listener.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorix.mobao.android305.R;

public class CountView extends LinearLayout implements View.OnClickListener {

    private ImageView addButton;
    private ImageView subtractButton;
    private TextView countText;

    /**
     * Starts at 0, and the label keeps its layout text until setCount or a click updates it.
     */
    private int count;
    private RelativeLayout addContainer;
    private RelativeLayout subtractContainer;

    private CountChangedListener countChangedListener;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CountView(Context context) {
        super(context);
        init(context);
    }

    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // This container decreases the count, and only while it is above 1: from 2 a click gives 1
        // and notifies the listener, while from 1 nothing happens.
        case R.id.add_container:
            if (count > 1) {
                count--;
                updateCountText();
                if (countChangedListener != null) {
                    countChangedListener.onCountChanged(count);
                }
                updateSubtractButton();
            }
            break;
        case R.id.substract_container:
            // No upper limit is checked on this increment.
            count++;
            updateCountText();
            if (countChangedListener != null) {
                countChangedListener.onCountChanged(count);
            }
            updateSubtractButton();
            break;
        default:
            break;
        }
    }

    /**
     * Values below 1 are stored as given; the subtract image then shows its disabled drawable.
     */
    public void setCount(int count) {
        this.count = count;
        updateCountText();
    }

    public void setmCountChangedListener(CountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

    private void init(Context context) {
        // Passing this as root attaches the layout to this view and returns this view, so the
        // background is set on the CountView itself.
        View view = View.inflate(context, R.layout.count, this);
        view.setBackgroundResource(R.drawable.count_bg);
        addButton = (ImageView) view.findViewById(R.id.count_add);
        subtractButton = (ImageView) view.findViewById(R.id.count_subtract);
        countText = (TextView) view.findViewById(R.id.count);
        addContainer = (RelativeLayout) view.findViewById(R.id.add_container);
        subtractContainer = (RelativeLayout) view.findViewById(R.id.substract_container);
        subtractContainer.setOnClickListener(this);
        addContainer.setOnClickListener(this);
    }

    private void updateCountText() {
        countText.setText("" + count);
        updateSubtractButton();
    }

    /**
     * The disabled look at 1 or below matches the click rule that stops decreasing at 1.
     */
    private void updateSubtractButton() {
        if (count <= 1) {
            subtractButton.setBackgroundResource(R.drawable.subtract_invalid);
        } else {
            subtractButton.setBackgroundResource(R.drawable.subtract_normal);
        }
    }

    public interface CountChangedListener {
        void onCountChanged(int newCount);
    }
}
