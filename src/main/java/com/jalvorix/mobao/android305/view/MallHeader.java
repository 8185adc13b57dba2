/*
 * Builds a banner carousel from a ViewPager with a very large virtual page count, mapping each
 * page back onto the banner list by modulo, plus a dot indicator and a timer that advances it.
 * setData copies the new list and resizes the indicator. On its first call it also creates the
 * adapter, jumps to a page near 30 that maps to the first banner and starts the timer; later calls
 * only refresh the pages. Click and page-change listeners are stored here and exposed through
 * getters and static accessors, and the pager's own listener and the auto-scroll task are built
 * with this header or its adapter.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.MallHeaderAutoScrollTask;
import cn.ab.xz.util.MallHeaderItemClickListener;
import cn.ab.xz.util.MallHeaderPageChangeListener;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.NewMarketCommodityListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallHeader extends FrameLayout {

    // Banner 列表数据  
    private List<NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean> banners = new ArrayList<>();

    // Banner pager
    private ViewPager            bannerPager;
    /**
     * Null until the first setData; the start, stop and refresh paths each check for that.
     */
    private BannerAdapter        bannerAdapter;

    // 页码指示器
    private PagerIndicator pagerIndicator;

    private ItemClickListener    onItemClickListener;
    private ViewPager.SimpleOnPageChangeListener onPageChangeListener;

    public MallHeader(Context context) {
        super(context);
        init();
    }

    public MallHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MallHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mall_header, this, true);
        bannerPager = (ViewPager) findViewById(R.id.banner);
        pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
        pagerIndicator.setBackgroundColor(Color.TRANSPARENT);
        // The pager's page-change listener is fixed here; the one passed to
        // setOnPageChangeListener is only stored.
        bannerPager.addOnPageChangeListener(new MallHeaderPageChangeListener(this));
    }

    public void stopAutoScroll() {
        if (null != bannerAdapter) {
            bannerAdapter.stopTimer();
        }
    }

    public void startAutoScroll() {
        if (null != bannerAdapter) {
            bannerAdapter.startTimer();
        }
    }

    public ItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public ViewPager.SimpleOnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setData(List<NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean> list) {
        banners.clear();
        // A null list leaves the carousel empty: the indicator is cleared and the page count
        // becomes 0.
        if (null != list) {
            banners.addAll(list);
        }
        pagerIndicator.setAllPoints(banners.size());
        synchronized (Object.class) {
            if (null == bannerAdapter) {
                bannerAdapter = new BannerAdapter();
                bannerPager.setAdapter(bannerAdapter);
                if (!banners.isEmpty()) {
                    // Starts at a multiple of the banner count, so the first banner shows with
                    // pages to swipe back through; with 4 banners, 30 - 30 % 4 = 28, and 28 % 4 =
                    // 0.
                    bannerPager.setCurrentItem(30 - 30 % banners.size());
                }
                bannerAdapter.startTimer();
            } else {
                // Since getItemPosition returns POSITION_NONE, this refresh discards and rebuilds
                // every page for the new data.
                bannerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(ViewPager.SimpleOnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public class BannerAdapter extends PagerAdapter {

        /** The header this adapter pages, for its click listeners. */
        public final MallHeader header = MallHeader.this;

        public static final int START_POSITION = Integer.MAX_VALUE / 2;

        private Timer timer;
        private TimerTask timerTask;

        /**
         * A cancelled java.util.Timer cannot be scheduled again, so each start makes a new one;
         * the task first runs after 6 seconds and then every 6 seconds on the timer's own thread.
         */
        public void startTimer() {
            if (null != timer) {
                timer.cancel();
            }
            timer = null;
            timerTask = null;
            timer = new Timer();
            timerTask = new MallHeaderAutoScrollTask(this);
            timer.schedule(timerTask, 6 * 1000, 6 * 1000);
        }

        public void stopTimer() {
            if (null != timer) {
                timer.cancel();
            }
            timer = null;
            timerTask = null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            int count = 0;
            List banners = getBanners(MallHeader.this);
            if (banners != null && !banners.isEmpty()) {
                // The count is cut down to a multiple of the banner count, so the last virtual
                // page maps to the last banner; with 4 banners, Integer.MAX_VALUE / 2 = 1073741823
                // leaves remainder 3, giving 1073741820.
                count = START_POSITION - START_POSITION % getBanners(MallHeader.this).size();
            }
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position onto the list; with 4 banners, page 29 shows banner 1.
            NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean banner = (NewMarketCommodityListInfo.SubTagInfoBean.BannerArrayBean) getBanners(MallHeader.this).get(position % getBanners(MallHeader.this).size());

            ImageView banner_view = new ImageView(getContext());
            banner_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            banner_view.setScaleType(ImageView.ScaleType.FIT_XY);
            // The placeholder shows until ImageLoader finishes loading the banner's tag image.
            banner_view.setImageResource(R.drawable.homewealth_banner_default);
            ImageLoader.getInstance().displayImage(banner.getTagImg(), banner_view);

            container.addView(banner_view);
            // The listener gets the virtual position, not the banner index; getRealPosition
            // converts it.
            banner_view.setOnClickListener(new MallHeaderItemClickListener(this, position));
            return banner_view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    public static ViewPager getBannerPager(MallHeader mallHeader) {
        return mallHeader.bannerPager;
    }

    public static ViewPager.SimpleOnPageChangeListener getPageListener(MallHeader mallHeader) {
        return mallHeader.onPageChangeListener;
    }

    public static List getBanners(MallHeader mallHeader) {
        return mallHeader.banners;
    }

    public static PagerIndicator getIndicator(MallHeader mallHeader) {
        return mallHeader.pagerIndicator;
    }

    public interface ItemClickListener {
        public void onItemClick(int position, View v);
    }

    private int toRealPosition(int position) {
        // Needs a non-empty list: with no banners the modulo divides by zero and throws
        // ArithmeticException.
        return position % banners.size();
    }

    public static int getRealPosition(MallHeader mallHeader, int position) {
        return mallHeader.toRealPosition(position);
    }
}
