/*
 * Pages three footer tabs of a commodity detail screen through a FragmentPagerAdapter. The adapter
 * and setData share one fragments array, which caches each page's fragment by position. Because of
 * that, setData can push data into a page fragment before the pager has shown it, and the adapter
 * later returns that same instance. At construction it also reuses fragments that the activity's
 * fragment manager restored.
 */
package com.jalvorix.mobao.android305.presenter.pager.mall;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.ab.xz.zc.CommodityNoticeFooterFragment;
import cn.ab.xz.zc.DetailFooterFragment;
import cn.ab.xz.zc.HotSaleFooterFragment;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailItem;

public class CommodityDetailFooterViewPager extends ViewPager {

    /**
     * Titles and page count come from the enclosing pageTitles array, so adding a title adds a
     * page.
     */
    class FooterPagerAdapter extends FragmentPagerAdapter {

        public FooterPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment when there is one, so an instance created or restored
            // earlier is never replaced.
            Fragment fragment = fragments[position];
            if(fragment == null){
                switch (position) {
                    case 0:{
                        fragment = new DetailFooterFragment();
                        break;
                    }
                    case 1:{
                        fragment = new CommodityNoticeFooterFragment();
                        break;
                    }
                    // Any position from 2 upward gets the hot-sale page; with three titles that is
                    // only position 2.
                    default:{
                        fragment = new HotSaleFooterFragment();
                        break;
                    }
                }

                fragments[position] = fragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }
    }

    private FragmentPagerAdapter adapter;
    private String[] pageTitles = {"图文详情", "购买须知", "热销商品"};

    /**
     * Indexed by page position: 0 detail, 1 notice, 2 hot sale. Sized from the titles so the two
     * arrays stay aligned.
     */
    private Fragment[] fragments = new Fragment[pageTitles.length];

    public CommodityDetailFooterViewPager(Context context){
        super(context);
        init(context);
    }

    public CommodityDetailFooterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){

        // The context must be a FragmentActivity, otherwise this cast throws during construction.
        FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
        adapter = new FooterPagerAdapter(fm);
        // The tag format is the one FragmentPagerAdapter gives its fragments; getItemId defaults
        // to the position, so slot i looks up the fragment stored for page i.
        for (int i = 0; i < fragments.length; i++) {
            // Reuse page fragments that the fragment manager restored under the adapter's tag.
            fragments[i] = fm.findFragmentByTag("android:switcher:" + getId() + ":" + adapter.getItemId(i));
        }
        // The adapter is attached only after the cache is filled, so its first getItem calls see
        // restored fragments.
        setAdapter(adapter);
    }

    /**
     * Writes into the same slot getItem reads, so the fragment given data here is the one the
     * pager shows at position 0.
     */
    private DetailFooterFragment getViewDetailFooter(){
        int position = 0;
        Fragment fragment = fragments[position];
        if(fragment == null){
            fragment = new DetailFooterFragment();
            fragments[position] = fragment;
        }

        return (DetailFooterFragment) fragment;
    }

    private CommodityNoticeFooterFragment getViewCommodityNoticeFooter(){
        int position = 1;
        Fragment fragment = fragments[position];
        if(fragment == null){
            fragment = new CommodityNoticeFooterFragment();
            fragments[position] = fragment;
        }

        return (CommodityNoticeFooterFragment) fragment;
    }

    /**
     * detailItem and its commodity must not be null. Each footer fragment is created if needed, so
     * this works before the pages are laid out.
     */
    public void setData(CommodityDetailItem detailItem){
        getViewDetailFooter().setData(detailItem);
        getViewCommodityNoticeFooter().setCommodityType(detailItem.commodity.getCommodityType());
    }
}
