package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.mobao.android305.view.user.PersonalSetting;

/**
 * The chat part's settings row. Besides what PersonalSetting shows, it can show a value right
 * after the row title, such as a balance.
 */
public class ZChatPersonalSetting extends PersonalSetting {

    private CharSequence baseTitle;

    public ZChatPersonalSetting(Context context) {
        super(context);
    }

    public ZChatPersonalSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text after the title; the title itself is kept from the first call on.
     */
    public void setLeftText(String text) {
        TextView title = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                title = (TextView) child;
                break;
            }
        }
        if (title == null) {
            return;
        }
        if (baseTitle == null) {
            baseTitle = title.getText();
        }
        title.setText(text == null ? baseTitle : baseTitle + "  " + text);
        requestLayout();
    }
}
