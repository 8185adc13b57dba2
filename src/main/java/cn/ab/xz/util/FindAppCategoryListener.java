package cn.ab.xz.util;

import com.jalvorix.download.entities.AppCategory;
import com.jalvorix.download.entities.AppCategoryInfo;
import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;

/**
 * Rebuilds the tab titles and pager when categories arrive. Results that come in after the
 * activity is no longer alive are dropped.
 */
public class FindAppCategoryListener implements AppStoreClient.CategoryCallback {
    final FindAppActivity activity;

    public FindAppCategoryListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoriesLoaded(AppCategoryInfo appCategoryInfo) {
        if (!activity.isActivityAlive()) {
            return;
        }

        try {
            // Remembers the title of the tab currently shown before the list is cleared. Any
            // lookup error is only logged, and the previous name is kept.
            activity.lastTabName = activity.list.get(activity.tabs.currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 means no tab has been chosen yet, so the strategy picks one from the new categories.
        if (activity.position == -1) {
            FindAppTabStrategy tabPositionStrategy = new FindAppTabStrategy();

            activity.position = tabPositionStrategy.pickTabPosition(appCategoryInfo.getAppcategorylist(), activity.tabOffset);
        }

        // Caps the position at the last index of the full tab list. For example, 5 categories with
        // tabOffset 2 make 7 tabs, so the position is capped at 6.
        if (activity.position > appCategoryInfo.getAppcategorylist().size()
                + activity.tabOffset - 1) {
            activity.position = appCategoryInfo.getAppcategorylist().size()
                    + activity.tabOffset - 1;
        }

        activity.list.clear();

        activity.appCategories = appCategoryInfo.getAppcategorylist();

        int appTab = activity.appCategories.size() + activity.tabOffset;

        // Each extra tab after the server categories also gets a placeholder AppCategory with a
        // local id. This keeps list and appCategories the same length and aligned by index.
        for (int i = 0; i < appTab; i++) {
            if (i < activity.appCategories.size()) {
                int categoryId = activity.appCategories.get(i).getCategoryid();
                // positionMap is static, so a category's saved scroll position is loaded only the
                // first time it is seen and survives later rebuilds.
                if (FindAppActivity.positionMap.get(categoryId) == null) {
                    FindAppActivity.positionMap.put(categoryId, DayOperationUtils.getScrollPosition(categoryId));
                }

                activity.list.add(activity.appCategories.get(i).getCategoryname());
            } else if (i == activity.appCategories.size()) {
                activity.list.add(activity.getString(R.string.find_add_title_name_other));
                AppCategory category2 = new AppCategory();
                category2.setCategoryid(1100);
                activity.appCategories.add(category2);
            } else if (i == activity.appCategories.size() + 1) {
                activity.list.add(activity.getString(R.string.find_app_tab_title_manager));
                AppCategory category2 = new AppCategory();
                category2.setCategoryid(1101);
                activity.appCategories.add(category2);
            }
        }

        // 将上次的停留项放在第一个
        AppCategory category = activity.appCategories.get(activity.position);
        activity.appCategories.remove(category);
        activity.appCategories.add(0, category);

        // The title moves the same way as the category so both lists stay aligned. remove(Object)
        // drops the first equal title.
        String listName = activity.list.get(activity.position);
        activity.list.remove(listName);
        activity.list.add(0, listName);

        LogUtil.debug("FindAppActivityTag", "LIST==" + activity.list.toString() + "position==" + activity.position + "::lastTabName==" + activity.lastTabName);
        activity.appFragment = activity.new AppFragmentAdapter(activity.getSupportFragmentManager(), activity.list);
        activity.viewpaer.removeAllViews();
        activity.viewpaer.setAdapter(activity.appFragment);
        activity.tabs.setViewPager(activity.viewpaer);

        // Reselects the page whose title matches the one read after rebinding. If several titles
        // match, the last one wins. If none match, the pager stays where setViewPager left it.
        try {
            activity.lastTabName = activity.list.get(activity.tabs.currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.lastTabName != null && !activity.lastTabName.isEmpty()) {
            for (int i = 0; i < activity.list.size(); i++) {
                if (activity.lastTabName.equals(activity.list.get(i))) {
                    activity.viewpaer.setCurrentItem(i);
                }
            }
        }
    }
}
