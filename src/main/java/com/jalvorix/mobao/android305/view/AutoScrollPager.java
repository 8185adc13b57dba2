/*
 * Base class for a looping, self-advancing banner that inflates a layout holding a ViewPager, a
 * PagerIndicator and a bottom view; subclasses only supply createItemView for each data item.
 * setData copies the items and sizes the indicator. On its first call it also installs
 * LoopPagerAdapter, jumps to a page that maps to item 0, and starts a timer that runs
 * AutoScrollTask2 every six seconds. The adapter reports a huge page count that is a multiple of
 * the item count, and wrapIndex folds any page back onto the list. Static accessors hand the
 * private state to code outside the class.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ab.xz.util.AutoScrollPageListener;
import cn.ab.xz.util.AutoScrollTask2;
import cn.ab.xz.util.ClickBinder;

import com.jalvorix.mobao.android305.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AutoScrollPager<T> extends FrameLayout
{
    private ViewPager        viewPager;

    private List<T>          dataList         = new ArrayList<T>();

    private PagerIndicator   pagerIndicator;

    private View             bottomRadianView;

    private LoopPagerAdapter loopAdapter;

    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    /**
     * Set by setData(list, type) only after the inner setData returns, so during that call it
     * still holds the previous value.
     */
    public String type;

    public AutoScrollPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AutoScrollPager(Context context,AttributeSet attributeSet){
    	super(context,attributeSet);
    	init();
    }
    
    public void setData(List<T> list, String type){
        setData(list);
        this.type = type;
    }
    
    /**
     * The list must be non-null, and non-empty on the first call, because the starting page is
     * computed modulo its size. Later calls only notify the adapter, and its POSITION_NONE answer
     * makes the pager rebuild every page.
     */
    public void setData(List<T> list) {
        dataList.clear();
        if (dataList != null) {
            dataList.addAll(list);
        }
        pagerIndicator.setAllPoints(dataList.size());
        synchronized (Object.class) {
            if (loopAdapter == null) {
                loopAdapter = new LoopPagerAdapter();
                viewPager.setAdapter(loopAdapter);
                // Example with 4 items: 30 - 30 % 4 = 28, a page that wrapIndex maps to item 0 and
                // that leaves room to swipe backwards.
                viewPager.setCurrentItem(30 - 30 % dataList.size());
                loopAdapter.startTimer();
            } else {
                loopAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both methods do nothing before the first setData, because the adapter does not exist yet.
     */
    public void stopAutoScroll() {
        if(loopAdapter != null) {
            loopAdapter.stopTimer();
        }
    }

    public void startAutoScroll() {
        if(loopAdapter != null) {
            loopAdapter.startTimer();
        }
    }

    public ViewPager.SimpleOnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public void setOnPageChangeListener(ViewPager.SimpleOnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setBottomRadian(Drawable drawable) {
        bottomRadianView.setBackgroundDrawable(drawable);
        ClickBinder.setVisibility(0, new View[]{bottomRadianView});
    }

    protected abstract View createItemView(T t);

    private void init() {
        // attachToRoot true puts the inflated layout inside this FrameLayout, so the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mall_header, this, true);
        viewPager = (ViewPager)findViewById(R.id.banner);
        pagerIndicator = (PagerIndicator)findViewById(R.id.pager_indicator);
        bottomRadianView = findViewById(R.id.bottom_radian);
        viewPager.addOnPageChangeListener(new AutoScrollPageListener(this));
    }
    
    /**
     * Maps a pager page to a list index; for example, page 29 with 4 items gives 1. An empty list
     * throws ArithmeticException.
     */
    private int wrapIndex(int position) {
        return position % dataList.size();
    }

    public static int toRealPosition(AutoScrollPager pager, int position) {
        return pager.wrapIndex(position);
    }

    public class LoopPagerAdapter extends PagerAdapter
    {
        /**
         * Exposes the enclosing pager, so code that is handed only the adapter can still reach it.
         */
        public final AutoScrollPager autoScrollPager = AutoScrollPager.this;

        private Timer           timer;

        private TimerTask     scrollTask;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        /**
         * Example with 4 items: 1073741823 % 4 is 3, so the count is 1073741820. An empty list
         * gives 0 pages.
         */
        @Override
        public int getCount() {
        	// 返回一个足够大且为数据条数整数倍的值,使轮播看起来可以无限滑动
        	int countSize = (dataList != null && !dataList.isEmpty()) ? 1073741823 - 1073741823 % dataList.size() :  0;
        	return countSize; 
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            T t = dataList.get(wrapIndex(position));
            View view = createItemView(t);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so new
         * data shows at once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Any running timer is cancelled first, so repeated calls never stack two schedules. A new
         * Timer is built because a cancelled one cannot be scheduled again. The task runs on the
         * Timer's own thread, first after six seconds and then every six seconds.
         */
        public void startTimer() {
            if(timer != null) {
                timer.cancel();
            }

            timer = null;
            scrollTask = null;
            timer = new Timer();
            scrollTask = new AutoScrollTask2(this);
            timer.schedule(scrollTask, 6000, 6000);
        }

        public void stopTimer() {
            if(timer != null) {
                timer.cancel();
            }

            timer = null;
            scrollTask = null;
        }
    }
    
    /**
     * These static accessors give code that holds only a pager access to its private list,
     * ViewPager, indicator and listener.
     */
    public static List getDataList(AutoScrollPager pager){
    	return pager.dataList;
    }
    
    public static ViewPager getViewPager(AutoScrollPager pager){
    	return pager.viewPager;
    }
    
    public static PagerIndicator getIndicator(AutoScrollPager pager){
    	return pager.pagerIndicator;
    }
    
    public static ViewPager.SimpleOnPageChangeListener getPageListener(AutoScrollPager pager){
    	return pager.pageChangeListener;
    }

}
