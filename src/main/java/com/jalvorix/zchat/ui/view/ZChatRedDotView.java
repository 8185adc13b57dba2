package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvorix.mobao.android305.view.user.RedDotView;

/**
 * The chat part's red dot badge; it draws and measures like RedDotView.
 */
public class ZChatRedDotView extends RedDotView {

    public ZChatRedDotView(Context context) {
        super(context);
    }

    public ZChatRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
