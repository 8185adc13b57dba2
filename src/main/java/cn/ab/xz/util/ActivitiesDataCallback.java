/*
 * Rebuilds the activity list shown by ActivitiesActivity whenever a user-activities response
 * arrives, and keeps the pull-to-refresh indicator in step with the load. The list items, the
 * adapter and the last response live in static state on ActivitiesActivity, which this callback
 * reads and replaces. Each load puts banners first and results after them, then a native ad if one
 * is pending. The highest activity ID is saved into the RedDotModel2 cache. The first load creates
 * the adapter and the item click handler; later loads only notify the adapter.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.UserActivitiesEntityInfo;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivitiesDataCallback implements ShareActivityManager.UserActivitiesListener {

    final ActivitiesActivity activity;
    /**
     * When true, a successful load leaves the refresh indicator running; onError stops it either
     * way.
     */
    final boolean keepRefreshing;

    public ActivitiesDataCallback(ActivitiesActivity activity,
                                  boolean keepRefreshing) {
        this.activity = activity;
        this.keepRefreshing = keepRefreshing;
    }

    @Override
    public void onUserActivitiesLoaded(UserActivitiesEntityInfo response) {
        // If the activity is no longer alive, nothing is stored and the refresh indicator is left
        // alone.
        if (activity.isAlive()) {
            // The response is stored even when it is null.
            ActivitiesActivity.setUserActivitiesInfo(response);
            if (response != null) {

                // Both arrays must be non-null; otherwise the list and the adapter keep their
                // previous contents.
                if (response.getResultArray() != null
                        && response.getBannerArray() != null) {
                    // The list is cleared in place rather than replaced, so an adapter already
                    // built on it keeps pointing at the same instance.
                    if (ActivitiesActivity.getActivityItems() != null) {
                        ActivitiesActivity.getActivityItems().clear();
                    } else {
                        ActivitiesActivity.setActivityItems(new ArrayList<Object>());
                    }
                    if (!response.getBannerArray().isEmpty()) {
                        ActivitiesActivity.getActivityItems().addAll(response.getBannerArray());
                    }
                    if (!response.getResultArray().isEmpty()) {
                        ActivitiesActivity.getActivityItems().addAll(response.getResultArray());
                    }

                    // Any exception while collecting IDs leaves the red-dot cache as it was and
                    // does not stop the rest of the update.
                    try {
                        List<Integer> activityIdList = new ArrayList<Integer>();
                        for (Object activity : ActivitiesActivity.getActivityItems()) {
                            if (activity instanceof UserActivityEntity) {
                                UserActivityEntity userActivityTmp = (UserActivityEntity) activity;
                                activityIdList.add(userActivityTmp.getActivityId().intValue());
                            }

                        }
                        // The IDs are sorted ascending and the last one is kept, so IDs 7, 3 and
                        // 12 store 12.
                        if (activityIdList.size() != 0) {
                            Collections.sort(activityIdList);
                            RedDotModel2.redDotCache.setActivityId(activityIdList.get(activityIdList.size() - 1));

                            RedDotModel2.setRedDotCache(RedDotModel2.redDotCache);
                        }
                    } catch (Exception e) {
                    }
                    // A pending activity that is not already in the list is inserted at
                    // getMaxCount(), after the server items.
                    if (ActivitiesActivity.getNativeAd(activity) != null
                            && !ActivitiesActivity.getActivityItems().contains(ActivitiesActivity.getNativeAd(activity))) {
                        ActivitiesActivity.getActivityItems().add(ActivitiesActivity.getMaxCount(), ActivitiesActivity.getNativeAd(activity));
                    }

                    // Only the first load wires the adapter and the click listener; the listener
                    // reaches the activity through this callback.
                    if (ActivitiesActivity.getActivityAdapter() == null) {
                        ActivitiesActivity.setActivityAdapter(new ActivityListAdapter(activity, ActivitiesActivity.getActivityItems()));
                        ActivitiesActivity.getRefreshListView(activity).setAdapter(ActivitiesActivity.getActivityAdapter());
                        ActivitiesActivity.getRefreshListView(activity).setOnItemClickListener(
                                new ActivityItemClickListener(this));
                    } else {
                        ActivitiesActivity.getActivityAdapter().notifyDataSetChanged();
                    }
                }


            }
            if (!keepRefreshing) {
                ActivitiesActivity.getRefreshListView(activity).onRefreshComplete();
            }

        }
    }

    @Override
    public void onError(Exception ex) {
        ActivitiesActivity.getRefreshListView(activity).onRefreshComplete();
    }
}
