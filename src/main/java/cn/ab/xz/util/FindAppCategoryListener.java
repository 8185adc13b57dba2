/*
 * Rebuilds the category tabs and pager when a category list arrives. It records the title of the
 * tab now showing and picks or clamps the selected index. It then refills the shared title list
 * from the categories plus extra tabs for the offset, and moves the selected entry to the front of
 * both lists. Finally it installs a fresh pager adapter and reselects the tab whose title matches
 * the recorded one. The title list and the category list stay index-aligned throughout, which the
 * front-move step depends on.
 */
package cn.ab.xz.util;

import com.jalvorix.download.entities.AppCategory;
import com.jalvorix.download.entities.AppCategoryInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;

import java.util.ArrayList;
import java.util.List;

public class FindAppCategoryListener implements AppStoreClient.CategoryCallback {
    final FindAppActivity activity;

    public FindAppCategoryListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoriesLoaded(AppCategoryInfo appCategoryInfo) {
        // A result that arrives when isAlive() is false is dropped, so the activity's views are
        // left untouched.
        if (!activity.isAlive()) {
            return;
        }
        ArrayList<String> list = FindAppActivity.getList(activity);
        PagerSlidingTabStrip tabs = FindAppActivity.getTabStrip(activity);
        int tabOffset = FindAppActivity.getAppWallType(activity);

        // Captures the shown tab's title before the list is cleared; any exception, such as an
        // index past the end, is printed and the old value is kept.
        try {
            FindAppActivity.setCurrentCategory(activity, list.get(PagerSlidingTabStrip.getCurrentPosition(tabs)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 means nothing is selected yet, so the strategy picks a start tab from the categories
        // and the offset.
        if (FindAppActivity.getSelectedIndex(activity) == -1) {
            FindAppTabStrategy tabPositionStrategy = new FindAppTabStrategy();

            FindAppActivity.setSelectedIndex(activity, tabPositionStrategy.pickTabPosition(appCategoryInfo.getAppcategorylist(), tabOffset));
        }

        // The highest valid index is categories + offset - 1; with 5 categories and offset 2, a
        // stored index of 8 becomes 6.
        if (FindAppActivity.getSelectedIndex(activity) > appCategoryInfo.getAppcategorylist().size()
                + tabOffset - 1) {
            FindAppActivity.setSelectedIndex(activity, appCategoryInfo.getAppcategorylist().size()
                    + tabOffset - 1);
        }
        int position = FindAppActivity.getSelectedIndex(activity);

        // The activity's own list is cleared and refilled in place rather than replaced.
        list.clear();

        List<AppCategory> appCategories = FindAppActivity.setCategories(activity, appCategoryInfo.getAppcategorylist());

        int categoryCount = appCategories.size();
        int appTab = categoryCount + tabOffset;

        // Extra tabs are added only for i equal to categoryCount and categoryCount + 1. An offset
        // of 0 adds none, 1 adds the "other" tab, and 2 adds both.
        for (int i = 0; i < appTab; i++) {
            if (i < appCategories.size()) {
                int categoryId = appCategories.get(i).getCategoryid();
                // A scroll position is loaded only the first time a category id is seen; an
                // existing entry is kept.
                if (FindAppActivity.positionMap.get(categoryId) == null) {
                    FindAppActivity.positionMap.put(categoryId, DayOperationUtils.getScrollPosition(categoryId));
                }

                list.add(appCategories.get(i).getCategoryname());
            } else if (i == categoryCount) {
                list.add(activity.getString(R.string.find_add_title_name_other));
                // The placeholder category keeps appCategories the same length and order as list,
                // so one position indexes both.
                AppCategory otherCategory = new AppCategory();
                otherCategory.setCategoryid(1100);
                appCategories.add(otherCategory);
            } else if (i == categoryCount + 1) {
                list.add(activity.getString(R.string.find_app_tab_title_manager));
                AppCategory managerCategory = new AppCategory();
                managerCategory.setCategoryid(1101);
                appCategories.add(managerCategory);
            }
        }

        // 将上次的停留项放在第一个
        AppCategory category = appCategories.get(position);
        // remove(Object) drops the first equal element, then it is reinserted at 0. With
        // [A,B,C,D,E] and position 3, the result is [D,A,B,C,E].
        appCategories.remove(category);
        appCategories.add(0, category);

        String listName = list.get(position);
        // This removes the first title equal to listName; with unique titles that is the entry at
        // position, matching the category move above.
        list.remove(listName);
        list.add(0, listName);

        LogUtil.debug("FindAppActivityTag", "LIST==" + list.toString() + "position==" + position + "::lastTabName==" + FindAppActivity.getCurrentCategory(activity));
        FindAppActivity.setCategoryAdapter(activity, activity.new CategoryPagerAdapter(activity.getSupportFragmentManager(), list));
        // Old pages are removed before the new adapter is set.
        FindAppActivity.getViewPager(activity).removeAllViews();
        FindAppActivity.getViewPager(activity).setAdapter(FindAppActivity.getCategoryAdapter(activity));
        tabs.setViewPager(FindAppActivity.getViewPager(activity));

        try {
            // The title is re-read after setViewPager, so it reflects the strip's position on the
            // rebuilt list.
            FindAppActivity.setCurrentCategory(activity, list.get(PagerSlidingTabStrip.getCurrentPosition(tabs)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lastTabName = FindAppActivity.getCurrentCategory(activity);
        if (lastTabName != null && !lastTabName.isEmpty()) {
            // Every matching index calls setCurrentItem, so with duplicate titles the last match
            // stays selected.
            for (int i = 0; i < list.size(); i++) {
                if (lastTabName.equals(list.get(i))) {
                    FindAppActivity.getViewPager(activity).setCurrentItem(i);
                }
            }
        }
    }
}
