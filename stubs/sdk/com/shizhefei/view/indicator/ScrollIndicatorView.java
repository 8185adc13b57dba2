// Stand-in for the Indicator library's scrolling tab strip: one tab per adapter item in a row that scrolls sideways, the selected tab restyled and underlined; a tap selects a tab and tells the listener.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.ab.xz.util.TabIndicator;

public class ScrollIndicatorView extends HorizontalScrollView implements TabIndicator {

    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private ItemSelectCallback itemSelectCallback;
    private TransitionListener transitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto;
    private boolean pinnedTabView;
    private Drawable pinnedShadow;
    private int pinnedShadowWidth;
    private int currentItem = -1;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, tabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = currentItem;
                    setCurrentItem(position);
                    if (itemSelectCallback != null) {
                        itemSelectCallback.onItemSelect(v, position, previous);
                    }
                }
            });
            tabs.addView(tab, tabParams());
        }
        currentItem = -1;
        setCurrentItem(0);
    }

    private LinearLayout.LayoutParams tabParams() {
        return splitAuto
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setOnItemSelectListener(ItemSelectCallback callback) {
        itemSelectCallback = callback;
    }

    public void setOnTransitionListener(TransitionListener listener) {
        transitionListener = listener;
        restyleTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** Tabs share out any room left over when they don't fill the strip. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    /** Keeps the first tab in view at the left while the others scroll under it. */
    public void setPinnedTabView(boolean pinned) {
        pinnedTabView = pinned;
        invalidate();
    }

    public void setPinnedShadow(Drawable shadow, int width) {
        pinnedShadow = shadow;
        pinnedShadowWidth = width;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= tabs.getChildCount() || item == currentItem) {
            return;
        }
        currentItem = item;
        restyleTabs();
        final View tab = tabs.getChildAt(item);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    private void restyleTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                // Each tab gets a selected share of only 0 or 1 here; in the library the share
                // also takes values in between while a page is being swiped.
                transitionListener.onTransition(tab, i, i == currentItem ? 1f : 0f);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && currentItem >= 0 && currentItem < tabs.getChildCount()) {
            View tab = tabs.getChildAt(currentItem);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
        if (pinnedTabView && tabs.getChildCount() > 0) {
            View first = tabs.getChildAt(0);
            int scroll = getScrollX();
            canvas.save();
            canvas.translate(scroll, 0);
            if (scroll > 0) {
                canvas.clipRect(0, 0, first.getRight(), getHeight());
                canvas.drawColor(0xFFFFFFFF);
                canvas.translate(first.getLeft(), 0);
                first.draw(canvas);
                canvas.translate(-first.getLeft(), 0);
            }
            canvas.restore();
            if (pinnedShadow != null) {
                pinnedShadow.setBounds(scroll + first.getRight(), 0, scroll + first.getRight() + pinnedShadowWidth, getHeight());
                pinnedShadow.draw(canvas);
            }
        }
    }
}
