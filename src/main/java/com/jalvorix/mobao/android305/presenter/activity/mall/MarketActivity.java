/*
 * Deprecated market screen that shows product categories as swipeable tabs, with one fragment per
 * category. onCreate binds views with ButterKnife and starts the category load, whose callback is
 * given this activity; the static setters let outside code store the categories and pager adapter.
 * The pager adapter reads categories when asked and caches fragments by category id, and onDestroy
 * unbinds the views.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ab.xz.util.MarketCategoryCallback2;
import cn.ab.xz.util.MarketCategoryFragment;
import cn.ab.xz.util.MarketRepository;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.market.MarketCategoryInfo;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class MarketActivity extends BaseActivity {

    @Bind(R.id.sliding_tabs) public TabLayout mSlidingTabs;
    @Bind(R.id.pager) public ViewPager mVPager;

    private List<MarketCategoryInfo.Category> categories;
    private CategoryPagerAdapter pagerAdapter;

    /**
     * Fragments keyed by category id, so a category seen before gets its existing fragment back;
     * nothing in this class removes entries.
     */
    private Map<String, MarketCategoryFragment> fragmentMap = new HashMap<String, MarketCategoryFragment>();

    private void loadCategories() {
        MarketRepository.loadMarketCategories(true, new MarketCategoryCallback2(this));
    }

    /**
     * Left empty; binding and loading happen in onCreate.
     */
    @Override
    protected void initView() {
    }

    @Override protected int getLayoutResId() {
        return R.layout.mall_activity;
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            // Zero pages until categories are set, so the adapter can be attached before data
            // arrives.
            return categories == null ? 0 : categories.size();
        }

        /**
         * Looks up the cached fragment by category id and creates one if none is found. On a hit
         * the put below stores the same fragment again, which leaves the map unchanged.
         */
        @Override public Fragment getItem(int position) {
            String categoryId = categories.get(position).getCategoryId();
            MarketCategoryFragment fragment = fragmentMap.get(categoryId);
            if (fragment == null) {
                fragment = new MarketCategoryFragment();
            }
            fragmentMap.put(categoryId, fragment);
            return fragment;
        }

        @Override public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategoryName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before loadCategories, so the annotated fields are filled
        // before the load starts.
        ButterKnife.bind(this);

        loadCategories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null through the generated binder.
        ButterKnife.unbind(this);
    }


    public static List<MarketCategoryInfo.Category> getCategories(MarketActivity activity) {
        return activity.categories;
    }

    public static void setCategories(MarketActivity activity, List<MarketCategoryInfo.Category> categories) {
        activity.categories = categories;
    }

    public static CategoryPagerAdapter getPagerAdapter(MarketActivity activity) {
        return activity.pagerAdapter;
    }

    public static void setPagerAdapter(MarketActivity activity, CategoryPagerAdapter pagerAdapter) {
        activity.pagerAdapter = pagerAdapter;
    }
}
