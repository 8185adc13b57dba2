/*
 * Callback for a page of welfare activities. It ends the pull-to-refresh state, merges the result
 * into the static WelfareActivity.userActivityEntityList, attaches or refreshes the list adapter,
 * and positions the list. isLoadingOf selects the merge: false replaces the list with the sorted
 * result, true prepends the new entities and records their count with setTotalPages, which later
 * becomes the scroll position. WelfarePullRefreshListener sets the loading flag and page before
 * each request, and this callback reads them. onError only resets the refresh state.
 */
package cn.ab.xz.util;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalvorix.mobao.android305.entity.UserActivitiesEntityInfo;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.presenter.activity.WelfareActivity;

import java.util.ArrayList;

public class WelfareLoadCallback implements ShareActivityManager.UserActivitiesListener {
    final WelfareActivity welfareActivity;
    /**
     * Fixed per callback. When false, a replaced list always scrolls smoothly; when true, the
     * scroll style alternates with count.
     */
    final boolean refreshFromTop;
    /**
     * Counts calls to onUserActivitiesLoaded on this instance; it starts at 0, so the first call
     * sees 1.
     */
    int count;

    public WelfareLoadCallback(WelfareActivity welfareActivity, boolean refreshFromTop) {
        this.welfareActivity = welfareActivity;
        this.refreshFromTop = refreshFromTop;
        this.count = 0;
    }

    @Override
    public void onUserActivitiesLoaded(UserActivitiesEntityInfo userActivitiesEntityInfo) {
        // Completion and mode BOTH are restored before any check, so the direction locked by
        // WelfarePullRefreshListener is released even when the activity is no longer running.
        WelfareActivity.getListView(welfareActivity).onRefreshComplete();
        WelfareActivity.getListView(welfareActivity).setMode(PullToRefreshBase.Mode.BOTH);
        // Incremented on every call, including calls where the activity is gone or the data is
        // null.
        count++;
        try {
            if (welfareActivity.isActivityRunning()) {
                // With a null info or result array the merge is skipped, but the adapter and
                // visibility steps below still run on the existing list.
                if (userActivitiesEntityInfo != null
                        && userActivitiesEntityInfo.getResultArray() != null) {
                    LogUtil.debug("SpectacularActivityTag", ""
                            + userActivitiesEntityInfo.getResultArray().size());
                    // Refresh path: the old contents are discarded and the sorted result becomes
                    // the whole list.
                    if (!WelfareActivity.isLoadingOf(welfareActivity)) {
                        // 刷新
                        if (WelfareActivity.userActivityEntityList != null) {
                            // 已经存在缓存
                            WelfareActivity.userActivityEntityList.clear();
                        } else {
                            // 不存在
                            WelfareActivity.userActivityEntityList = new ArrayList<UserActivityEntity>();
                        }
                        // Sorting is done on the result array before copying, so the list keeps
                        // the sorted order.
                        WelfareActivity.sortEntities(welfareActivity,
                                userActivitiesEntityInfo.getResultArray());
                        WelfareActivity.userActivityEntityList
                                .addAll(userActivitiesEntityInfo.getResultArray());
                    } else {// 加载
                        // Load path: an absent list is created so that prepending has a target.
                        if (WelfareActivity.userActivityEntityList == null) {
                            WelfareActivity.userActivityEntityList = new ArrayList<UserActivityEntity>();
                        }
                        if (!userActivitiesEntityInfo.getResultArray().isEmpty()) {
                            // The count of entities just received is stored; for example, 5 new
                            // entities give 5, the index where the previously first row now sits,
                            // and it is later used with setSelection.
                            WelfareActivity.setTotalPages(welfareActivity,
                                    userActivitiesEntityInfo.getResultArray().size());
                            // Inserting each entity at index 0 reverses the batch: A, B, C end up
                            // as C, B, A ahead of the old rows.
                            for (UserActivityEntity entity : userActivitiesEntityInfo
                                    .getResultArray()) {
                                WelfareActivity.userActivityEntityList.add(0, entity);
                            }
                        } else {
                            // An empty batch sets the count to 0, calls previousPage to step back
                            // from the page advanced before the request, and relabels the
                            // start-side loading layout with a no-more-articles text and no
                            // drawable.
                            WelfareActivity.setTotalPages(welfareActivity, 0);
                            WelfareActivity.previousPage(welfareActivity);
                            WelfareActivity.getListView(welfareActivity).getLoadingLayoutProxy(true, false)
                                    .setLoadingDrawable(null);
                            WelfareActivity.getListView(welfareActivity).getLoadingLayoutProxy(true, false)
                                    .setPullLabel("已经没有文章了");
                            WelfareActivity.getListView(welfareActivity).getLoadingLayoutProxy(true, false)
                                    .setRefreshingLabel("已经没有文章了");
                            WelfareActivity.getListView(welfareActivity).getLoadingLayoutProxy(true, false)
                                    .setReleaseLabel("已经没有文章了");
                        }

                    }
                }

                // The adapter is held statically. It is created once over the current list object
                // and afterwards only notified, so the refresh path clears and refills that same
                // list rather than replacing it.
                if (WelfareActivity.getSpectacularCache() == null) {
                    WelfareActivity.setSpectacularCache(new ActivityListAdapter2(welfareActivity,
                            WelfareActivity.userActivityEntityList));
                    WelfareActivity.getListView(welfareActivity).setAdapter(
                            WelfareActivity.getSpectacularCache());
                } else {
                    WelfareActivity.getSpectacularCache().notifyDataSetChanged();
                }

                // A missing or empty list hides the list view and shows the no-article view
                // instead.
                if (WelfareActivity.userActivityEntityList == null
                        || WelfareActivity.userActivityEntityList.size() == 0) {
                    WelfareActivity.getListView(welfareActivity).setVisibility(View.GONE);
                    WelfareActivity.getNoArticleView(welfareActivity).setVisibility(View.VISIBLE);
                } else {
                    // After a refresh the view moves toward position 130. With refreshFromTop,
                    // odd-numbered calls (1st, 3rd) jump with setSelection and even ones scroll
                    // smoothly; without it, the scroll is always smooth.
                    if (!WelfareActivity.isLoadingOf(welfareActivity)) {
                        if (!refreshFromTop) {
                            WelfareActivity.getListView(welfareActivity)
                                    .getRefreshableView()
                                    .smoothScrollToPosition(130);
                        } else if ((count % 2) == 0) {
                            WelfareActivity.getListView(welfareActivity)
                                    .getRefreshableView()
                                    .smoothScrollToPosition(130);
                        } else {
                            WelfareActivity.getListView(welfareActivity)
                                    .getRefreshableView()
                                    .setSelection(130);
                        }
                    } else {
                        // After a load, the selection goes to the stored count of prepended
                        // entities, which keeps the earlier rows in view.
                        LogUtil.debug("SpectacularActivityTag", "locationPosition is "
                                + WelfareActivity.getTotalPages(welfareActivity));
                        WelfareActivity.getListView(welfareActivity)
                                .getRefreshableView()
                                .setSelection(WelfareActivity.getTotalPages(welfareActivity));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the merge or view updates is logged and the refresh indicator
            // completed again; changes made before the exception stay in place.
            LogUtil.debug("SpectacularActivityTag", e.getMessage());
            e.printStackTrace();
            WelfareActivity.getListView(welfareActivity).onRefreshComplete();
        }
    }

    @Override
    public void onError(Exception e) {
        // On error only the refresh indicator and mode are reset; the list contents and page
        // number are left unchanged.
        WelfareActivity.getListView(welfareActivity).onRefreshComplete();
        WelfareActivity.getListView(welfareActivity).setMode(PullToRefreshBase.Mode.BOTH);
    }
}
