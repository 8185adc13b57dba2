/*
 * Applies market category results to the market activity's pager and tabs. The first result adopts
 * the returned category list, and later results clear the existing list and copy the new items
 * into it. The first result also builds the pager adapter and binds the tab strip to the pager;
 * later results only notify the adapter. Start and failure callbacks do nothing, and cached and
 * fresh results are handled the same way.
 */
package cn.ab.xz.util;

import android.support.design.widget.TabLayout;

import com.jalvorix.mobao.android305.entity.market.MarketCategoryInfo;
import com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity;
import com.jalvorix.network.exception.ResponseException;

public class MarketCategoryCallback2 implements FlaggedCallback<MarketCategoryInfo> {
	final MarketActivity activity;

	public MarketCategoryCallback2(MarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(ResponseException exception) {
	}

	@Override
	public void onResult(final MarketCategoryInfo result, final boolean fromCache) {
		updateCategories(result, fromCache);
	}

	public void updateCategories(MarketCategoryInfo result, boolean fromCache) {
		// Once a list is set, it is refilled in place rather than replaced, so any holder of that
		// list object sees the new categories.
		if (MarketActivity.getCategories(activity) == null) {
			MarketActivity.setCategories(activity, result.getCategoryList());
		} else {
			MarketActivity.getCategories(activity).clear();
			MarketActivity.getCategories(activity).addAll(result.getCategoryList());
		}
		if (MarketActivity.getPagerAdapter(activity) == null) {
			// The tabs are bound only after the pager has its adapter, because setupWithViewPager
			// builds the tabs from that adapter. Scrollable mode lets tabs run past the screen
			// width.
			MarketActivity.setPagerAdapter(activity, activity.new CategoryPagerAdapter(activity.getSupportFragmentManager()));
			activity.mVPager.setAdapter(MarketActivity.getPagerAdapter(activity));
			activity.mSlidingTabs.setupWithViewPager(activity.mVPager);
			activity.mSlidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		} else {
			MarketActivity.getPagerAdapter(activity).notifyDataSetChanged();
		}
	}
}
