/*
 * Leaderboard screen with four tabs, each showing a RankingFragment for its title index in a
 * ViewPager driven by a PagerSlidingTabStrip. initView builds the adapter, raises the offscreen
 * limit, sets the adapter, binds the strip and then adds a RankingPageChangeListener that is given
 * the activity.
 */
package com.jalvorix.zchat.presenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.ab.xz.util.RankingFragment;
import cn.ab.xz.util.RankingPageChangeListener;

import com.jalvorix.zchat.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class ZChatRankingActivity extends ZChatBaseActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private String[] titles = {"涨粉最快", "粉丝最多", "礼物最多", "充钻最多"};

    @Override
    protected int getLayoutId() {
	return R.layout.zchat_ranking_activity;
    }

    @Override
    protected void initView() {
        setTitleText("排行榜");
        setBackVisible(true);

        viewPager = (ViewPager) findViewById(R.id.ranking_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ranking_tabs);
        RankingPagerAdapter adapter = new RankingPagerAdapter(getSupportFragmentManager());
        // With three or more pages, the limit becomes count minus one so no page is dropped; with
        // four titles it is 3, which keeps every page alive from any selected tab.
        if (adapter.getCount() >= 3) {
            viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        }
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new RankingPageChangeListener(this));
    }

    public class RankingPagerAdapter extends FragmentPagerAdapter {

	public RankingPagerAdapter(FragmentManager fm) {
	    super(fm);
	}

	@Override
	public int getCount() {
	    // A null titles array yields zero pages.
	    return titles == null ? 0 : titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
	    return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
            // The position doubles as the ranking index, so the order of titles must match what
            // RankingFragment expects for each index.
            return RankingFragment.newInstance(position);
	}
    }
}
