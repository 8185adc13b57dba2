/*
 * Vertical LinearLayout that hosts a ScrollIndicatorView of text tabs and binds it both ways to a
 * ViewPager. setViewPager builds one tab per adapter page, styles the tabs, and wires tab
 * selection to the pager and page changes back to the tabs; dispatchDraw then draws a short
 * divider after the first tab. setViewPager must run before setCurPage.
 */
package com.jalvorix.mobao.android305.library.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ab.xz.util.TabIndicator;
import cn.ab.xz.util.ColorLineBar;
import cn.ab.xz.util.TabTransitionListener;
import cn.ab.xz.util.TitleIndicatorAdapter;
import cn.ab.xz.util.ColorLineDrawable;
import com.jalvorix.mobao.android305.utils.Misc;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class PagerIndicator  extends LinearLayout {


    private ViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    /**
     * Created in setViewPager, so it stays null and dispatchDraw draws no divider until a pager is
     * bound.
     */
    private ColorLineDrawable dividerDrawable;

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        Context context = getContext();
        indicatorView = new ScrollIndicatorView(context,null);
        indicatorView.setBackgroundColor(Color.WHITE);
        addView(indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PagerIndicator(Context context) {
        super(context);
        init();
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Walks down to the tab container, the indicator's first child, and returns unless it
        // holds at least two tabs, since a divider after a lone tab would separate nothing.
        if (indicatorView.getChildCount() < 1) {
            return;
        }
        View view = indicatorView.getChildAt(0);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup.getChildCount() < 2) {
            return;
        }
        // Draw the divider to the right of the first tab
        int count = canvas.save();
        // Shift the origin by the first tab's width so the 1-pixel-wide bounds below start at its
        // right edge; save and restore keep the shift out of later drawing.
        canvas.translate(viewGroup.getChildAt(0).getWidth(), 0);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();

        if (dividerDrawable != null) {
            dividerDrawable.setBounds(0, 0, 1, height);
            dividerDrawable.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    public void setViewPager(ViewPager viewPager) {

        this.viewPager = viewPager;

        // The field is assigned before this check, so it keeps the adapter-less pager even when
        // the exception is thrown.
        if (this.viewPager.getAdapter() == null){
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        Context context = getContext();
        final ScrollIndicatorView indicator = this.indicatorView;
        indicator.setAdapter(new TitleIndicatorAdapter(context, buildTitles(this.viewPager.getAdapter())));
        // Two text colours for the tab transition and size 13 for both; the same orange 0xFFFF9300
        // colours the scroll bar below, sized by Misc.dip2px.
        indicator.setOnTransitionListener(new TabTransitionListener().setColors(0xFFFF9300, 0xFF333333).setSizes(13, 13));
        indicator.setScrollBar(new ColorLineBar(context, 0xFFFF9300, Misc.dip2px(context, 2)));
        indicator.setSplitAuto(true);
        indicator.setPinnedTabView(true);

        // Colour 0 is fully transparent, so the pinned-tab shadow takes space without showing.
        ColorLineDrawable shadowDrawable = new ColorLineDrawable(0);
        shadowDrawable.setLength(Misc.dip2px(context, 9));
        dividerDrawable = new ColorLineDrawable(0xFF999999);
        dividerDrawable.setLength(Misc.dip2px(context, 12));
        indicator.setPinnedShadow(shadowDrawable, Misc.dip2px(context, 1));

        indicator.setOnItemSelectListener(new TabIndicator.ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, int currentItem, int preItem) {
                // Tab taps go through setCurPage, which clamps the index; the pager listener below
                // then reports the page back to the tabs.
                setCurPage(currentItem);
            }
        });

        // Each call registers one more listener on the pager.
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setCurPage(int position){
        if (viewPager.getAdapter() != null){
            int count = viewPager.getAdapter().getCount();
            // Clamps into 0..count-1: with 5 pages a request of 7 becomes 4 and -2 becomes 0.
            if (position < 0){
                position = 0;
            }
            if (position >= count){
                position = count-1;
            }

            viewPager.setCurrentItem(position);
        }
    }

    private List<String> buildTitles(PagerAdapter adapter) {
        List<String> list = new ArrayList<>();
        int pageCount = adapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            // String.valueOf turns a null page title, which PagerAdapter returns by default, into
            // the text "null".
            list.add(String.valueOf(adapter.getPageTitle(i)));
        }
        return list;
    }
}
