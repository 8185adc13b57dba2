/*
 * A spinner-like control made of a title and an indicator. setItems builds a full-screen
 * PopupWindow holding a RadioGroup with one button per label and checks the first label. It also
 * wires the group and this view to helper listeners that receive the spinner. Those helpers reach
 * its popup, title, items and value listener through the static getters. Each radio button's id
 * equals its index, which isLastItemChecked and next depend on.
 */
package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ab.xz.util.RadioSelectionListener;
import cn.ab.xz.util.SpinnerCloseListener;
import cn.ab.xz.util.SpinnerToggleListener;

import com.jalvorix.zchat.R;

public class MSpinner extends FrameLayout{
    private TextView titleView;
    private View indicatorView;
    private PopupWindow popupWindow;

    private OnValueChangedListener valueChangedListener;

    private RadioGroup radioGroup;
    private RadioButton[] radioButtons;

    private String[] items;

    public interface OnValueChangedListener{
        public void onValueChanged(String label, int position);
    }

    public MSpinner(Context context) {
        super(context);
        init();
    }

    public MSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.m_spinner, this, true);
        titleView = (TextView)findViewById(R.id.title);
        indicatorView = findViewById(R.id.indicator);
    }

    /**
     * Needs setItems to have run first; before that radioGroup and radioButtons are null.
     */
    public boolean isLastItemChecked(){
        return radioGroup.getCheckedRadioButtonId() == radioButtons.length - 1;
    }

    /**
     * The checked id doubles as the array index. With three items and index 1 checked, it checks
     * button 2; at index 2 it does nothing. If nothing is checked, the id is -1, so button 0 is
     * checked.
     */
    public void next(){
        int index = radioGroup.getCheckedRadioButtonId();
        if(index < radioButtons.length - 1){
            radioButtons[index + 1].setChecked(true);
        }
    }

    public void setItems(String[] items){

        // The spinner can be filled only once: after the first non-empty call the popup exists and
        // later calls are ignored.
        if(items == null || items.length == 0 || popupWindow != null){
            return;
        }

        radioGroup = new RadioGroup(getContext());
        popupWindow = new PopupWindow(radioGroup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#20000000")));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.items = items;
        radioButtons = new RadioButton[items.length];

        for(int i = 0; i < items.length; i++){
            RadioButton radioButton = (RadioButton)inflater.inflate(R.layout.item_m_spinner, radioGroup, false);
            radioButton.setText(items[i]);
            // Ids start at 0, which is a valid view id, because View.NO_ID is -1.
            radioButton.setId(i);
            if(i == 0){
                titleView.setText(items[i]);
                radioButton.setChecked(true);
            }else{
                radioButton.setChecked(false);
            }
            radioGroup.addView(radioButton);
            radioButtons[i] = radioButton;
        }

        // Listeners are attached after the loop, so the initial check of item 0 does not notify
        // them.
        radioGroup.setOnCheckedChangeListener(new RadioSelectionListener(this));

        radioGroup.setOnClickListener(new SpinnerCloseListener(this));

        this.setOnClickListener(new SpinnerToggleListener(this));
    }

    public void setOnValueChangedListener(OnValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    // ====================Getters================================
    public static String[] getItems(MSpinner mSpinner) {
        // Returns the array passed to setItems, stored as given and not copied, or null before
        // setItems.
        return mSpinner.items;
    }

    public static OnValueChangedListener getValueChangedListener(MSpinner mSpinner) {
        return mSpinner.valueChangedListener;
    }

    public static PopupWindow getPopupWindow(MSpinner mSpinner) {
        return mSpinner.popupWindow;
    }

    public static TextView getTitleView(MSpinner mSpinner) {
        return mSpinner.titleView;
    }
    // ===========================================================
}
