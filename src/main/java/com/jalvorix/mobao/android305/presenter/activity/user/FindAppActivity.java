/*
 * Shows app categories as tabs over a ViewPager. Categories load through AppStoreClient into a
 * FindAppCategoryListener bound to this activity, and the static setters can fill categories,
 * currentCategory and categoryAdapter. The pager adapter builds one fragment per category id and
 * keeps it in map, so a revisited id reuses its fragment. The header manager button hides the
 * pager and puts a DownloadManagerFragment into its own layout. initView also counts entries
 * through DayOperationUtils, resets the shared positionMap and picks appWallType from the ad
 * flags.
 */
package com.jalvorix.mobao.android305.presenter.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ab.xz.util.AppStoreClient;
import cn.ab.xz.util.AppWallFragment;
import cn.ab.xz.util.CategoryFragment;
import cn.ab.xz.util.DayOperationUtils;
import cn.ab.xz.util.DownloadManagerFragment;
import cn.ab.xz.util.FindAppCategoryListener;
import cn.ab.xz.util.FindAppClickListener;
import cn.ab.xz.util.LogUtil;

import com.jalvorix.download.entities.AppCategory;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.model.advertisement.AdShowConfigModel;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;
import com.jalvorix.user.bean.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindAppActivity extends BaseActivity {

  /**
   * Static, so other classes can read the latest count without an instance. It is set on each
   * initView.
   */
  public static int enterFindAppTimes = 0;
  /**
   * Shared by all instances: created on first use, cleared on each initView and set to null in
   * onDestroy.
   */
  public static Map<Integer, Integer> positionMap;


  public interface OnTabClickListener {

    public void onClick();
  }

  /**
   * -1 until a tab index is stored through setSelectedIndex.
   */
  private int selectedIndex = -1;
  private RelativeLayout managerHeaderLayout;
  private ArrayList<String> list;
  private PagerSlidingTabStrip tabStrip;
  private ViewPager viewPager;
  private CategoryPagerAdapter categoryAdapter;
  private RelativeLayout managerLayout;
  /**
   * 1 when either app wall ad flag is on, else 0; recomputed in initView.
   */
  private int appWallType = 1;
  private List<AppCategory> categories;
  private String currentCategory;

  public static int setSelectedIndex(FindAppActivity activity, int selectedIndex) {
    activity.selectedIndex = selectedIndex;
    return selectedIndex;
  }

  public static RelativeLayout getManagerLayout(FindAppActivity activity) {
    return activity.managerLayout;
  }

  public static CategoryPagerAdapter setCategoryAdapter(FindAppActivity activity, CategoryPagerAdapter adapter) {
    activity.categoryAdapter = adapter;
    return adapter;
  }

  public static String setCurrentCategory(FindAppActivity activity, String currentCategory) {
    activity.currentCategory = currentCategory;
    return currentCategory;
  }

  public static List setCategories(FindAppActivity activity, List categories) {
    activity.categories = categories;
    return categories;
  }

  public static ViewPager getViewPager(FindAppActivity activity) {
    return activity.viewPager;
  }

  public static PagerSlidingTabStrip getTabStrip(FindAppActivity activity) {
    return activity.tabStrip;
  }

  public static ArrayList getList(FindAppActivity activity) {
    return activity.list;
  }

  public static int getSelectedIndex(FindAppActivity activity) {
    return activity.selectedIndex;
  }

  public static int getAppWallType(FindAppActivity activity) {
    return activity.appWallType;
  }

  public static List getCategories(FindAppActivity activity) {
    return activity.categories;
  }

  public static String getCurrentCategory(FindAppActivity activity) {
    return activity.currentCategory;
  }

  public static CategoryPagerAdapter getCategoryAdapter(FindAppActivity activity) {
    return activity.categoryAdapter;
  }

  @Override
  protected void initView() {
    setHeaderVisible(true);
    setBackButtonVisible(true);
    setSettingButtonVisible(true);
    setHeaderTitleRes(R.string.find_app);

    enterFindAppTimes = DayOperationUtils.incrementEnterTimes();
    if (positionMap == null) {
      positionMap = new HashMap<Integer, Integer>();
    }
    positionMap.clear();
    // For example, a false GDT flag and a true Baidu flag give 1, and both false gives 0.
    appWallType =
        AdShowConfigModel.getShowThirdAppWallGdtAd()
            || AdShowConfigModel.getShowThirdAppWallBaiduAd() ? 1 : 0;


    // Starts empty; nothing in this class adds to it, and getList exposes it.
    list = new ArrayList<String>();
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.find_app_tabs);
    tabStrip.setActivity(FindAppActivity.this);
    tabStrip.setTabClickListener(new FindAppClickListener(this));
    viewPager = (ViewPager) findViewById(R.id.find_app_viewPager);
    managerLayout = (RelativeLayout) findViewById(R.id.find_app_manager_rl);
    managerHeaderLayout = (RelativeLayout) findViewById(R.id.main_header_manager);
    managerHeaderLayout.setVisibility(View.VISIBLE);
    managerHeaderLayout.setOnClickListener(this);
    AppStoreClient appStoreClient = new AppStoreClient(BaseApplication.getContext());
    Token token = UserSecretInfoUtil.readAccessToken();
    // The first argument is true, and the result goes to FindAppCategoryListener, which holds this
    // activity.
    appStoreClient.loadCategories(true, token.getToken(), new FindAppCategoryListener(this));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.find_app_activity;
  }

  /**
   * Page titles come from the adapter's own list, but fragments and item ids come from the outer
   * categories. Both must be in the same order with at least getCount entries.
   */
  public class CategoryPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> list;

    public CategoryPagerAdapter(FragmentManager fm, ArrayList<String> list) {
      super(fm);
      this.list = list;
    }

    @Override
    public int getCount() {
      // Both branches give list.size(), so an empty list means no pages.
      return list.size() == 0 ? 0 : list.size();
    }


    @Override
    public Fragment getItem(int position) {

      AppCategory currentCategory = categories.get(position);
      int categoryId = currentCategory.getCategoryid();
      Fragment selectFragment;
      LogUtil.debug("FindAppActivityTag","getItem:categoryId=="+categoryId);
      // Fragments are cached by category id, not by position, so the same id always gets the same
      // fragment even if the list is reordered.
      selectFragment = map.get(categoryId);
      if (selectFragment == null) {
        // Id 1100 gets an AppWallFragment and 1101 a DownloadManagerFragment, both without
        // arguments. Every other id gets a CategoryFragment with its category object under
        // CategoryName.
        if (categoryId == 1100) {
          selectFragment = new AppWallFragment();
        } else if (categoryId == 1101) {
          selectFragment = new DownloadManagerFragment();
        } else {
          selectFragment = new CategoryFragment();
          Bundle args = new Bundle();
          args.putSerializable("CategoryName", currentCategory);
          selectFragment.setArguments(args);
          LogUtil.debug("FindAppActivityTag","getItem==selectFragment");
        }
        map.put(categoryId, selectFragment);
      }
      return selectFragment;
    }

    @Override
    public long getItemId(int position) {
      // Using the category id as item id ties FragmentPagerAdapter's fragment tags to the category
      // rather than to the page position.
      return categories.get(position).getCategoryid();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return list.get(position);
    }
  }

  /**
   * An activity field declared after the inner class, so every adapter created by one activity
   * shares this cache.
   */
  private Map<Integer, Fragment> map = new HashMap<Integer, Fragment>();

  @Override
  public void onClick(View v) {

    super.onClick(v);
    switch (v.getId()) {
      case R.id.main_header_manager:
        // 管理
        tabStrip.updateTabTextColors();
        // Turning off the indicator and invalidating makes the tab strip redraw with no selected
        // marker while the manager view is shown.
        tabStrip.showIndicator = false;
        tabStrip.invalidate();

        viewPager.setVisibility(View.GONE);
        managerLayout.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // cost of that change being lost on restore.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.find_app_manager_rl, new DownloadManagerFragment()).commitAllowingStateLoss();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared and then nulled, so the next initView creates a new map.
    positionMap.clear();
    positionMap = null;
  }
}
