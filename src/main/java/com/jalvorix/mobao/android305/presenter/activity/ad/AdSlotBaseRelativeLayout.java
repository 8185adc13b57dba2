/*
 * Lays out children like a RelativeLayout, then reports the new width and height to the listener
 * in its private field after each layout pass that changed its bounds.
 */
package com.jalvorix.mobao.android305.presenter.activity.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class AdSlotBaseRelativeLayout extends RelativeLayout {

    public AdSlotBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSlotBaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Skipped with no listener; the size is read after super.onLayout, so it matches the pass
        // just done.
        if (changed && sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(getWidth(), getHeight());
        }
    }

    public interface SizeChangedListener {
        public void onSizeChanged(int width, int height);
    }

    private SizeChangedListener sizeChangedListener;

}
