/*
 * On a tab click, hides the view pager and shows the manager layout instead.
 */
package cn.ab.xz.util;

import android.view.View;

import com.jalvorix.mobao.android305.presenter.activity.user.FindAppActivity;

public class FindAppClickListener implements FindAppActivity.OnTabClickListener {
    final FindAppActivity activity;

    public FindAppClickListener(FindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        FindAppActivity.getViewPager(activity).setVisibility(View.GONE);
        FindAppActivity.getManagerLayout(activity).setVisibility(View.VISIBLE);
    }
}
