/*
 * Turns on the swipe layout's refreshing indicator first, so it is visible while the activity
 * reloads its groups.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.user.MyGroupActivity;

public class MyGroupRefreshTask implements Runnable {

    final MyGroupActivity activity;

    public MyGroupRefreshTask(MyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyGroupActivity.getSwipeLayout(activity).setRefreshing(true);
        MyGroupActivity.callReloadGroups(activity);
    }
}
