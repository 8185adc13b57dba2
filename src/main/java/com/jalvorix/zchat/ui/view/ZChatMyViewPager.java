package com.jalvorix.zchat.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the friend hall screens. Pages change only through the bottom tabs, which also switch
 * the tab icons and header, so swiping is turned off.
 */
public class ZChatMyViewPager extends ViewPager {

    public ZChatMyViewPager(Context context) {
        super(context);
    }

    public ZChatMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
