/*
 * A plus/minus counter widget that inflates its own layout with a decrement control, a count label
 * and an increment control, and keeps an int count shown in the label. Clicks on either control
 * change the count, refresh the label and then report the new value to an optional
 * CountChangeListener. setCount changes the value from code without notifying that listener.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvorix.zchat.R;

public class AddAndDeleteView extends FrameLayout implements View.OnClickListener{
    private TextView addView, deleteView, countView;

    private CountChangeListener countChangeListener;

    public interface CountChangeListener{
        public void onCountChanged(int count);
    }

    /**
     * Starts at zero; the label is filled from it in init before any click can arrive.
     */
    private int count;

    public AddAndDeleteView(Context context) {
        super(context);
        init(context);
    }

    public AddAndDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddAndDeleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        View view = View.inflate(context, R.layout.zchat_add_and_delete, this);
        addView = (TextView)view.findViewById(R.id.zchat_add_view);
        deleteView = (TextView)view.findViewById(R.id.zhat_delete_view);
        countView = (TextView)view.findViewById(R.id.zhat_add_and_delete_count);
        countView.setText(count + "");
        addView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts any value, negative included, and never calls the listener, so code that sets the
     * count must update its own state itself.
     */
    public void setCount(int count) {
        this.count = count;
        countView.setText(count + "");
    }

    /**
     * Clicks are told apart by view id, so this handler reacts only to the two controls wired in
     * init.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.zchat_add_view){
            count ++;
            countView.setText(count + "");
            if(countChangeListener != null){
                countChangeListener.onCountChanged(count);
            }
        }else if(v.getId() == R.id.zhat_delete_view){
            // The count never goes below zero through the decrement control, but the label refresh
            // and the listener call still run, so at zero the listener gets 0 again.
            if(count > 0){
                count --;
            }
            countView.setText(count + "");
            if(countChangeListener != null){
                countChangeListener.onCountChanged(count);
            }
        }
    }

    public CountChangeListener getCountChangeListener() {
        return countChangeListener;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }
}
