/*
 * Shows the user's gift records in two swipeable tabs, received and sent, each backed by a
 * MyGiftNotesFragment for its index. initView sets the pager adapter on the ViewPager, then binds
 * the PagerSlidingTabStrip, which reads its labels through getPageTitle.
 */
package com.jalvorix.zchat.presenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.ab.xz.util.MyGiftNotesFragment;

import com.jalvorix.zchat.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class ZChatMyGiftNotesActivity extends ZChatBaseActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab labels; the array length sets the page count and each index becomes the position passed
     * to the fragment, so adding a title adds a page.
     */
    private String[] titles = {"收到的礼物", "送出的礼物"};

    @Override
    protected int getLayoutId() {
	return R.layout.zchat_my_gift_notes_activity;
    }

    @Override
    protected void initView() {
	setTitleText(getString(R.string.my_gift));
	setBackVisible(true);

	viewPager = (ViewPager) findViewById(R.id.pager);
	tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
	GiftNotesPagerAdapter adapter = new GiftNotesPagerAdapter(getSupportFragmentManager());
	viewPager.setAdapter(adapter);
	// The strip is bound after setAdapter so it can read the adapter's pages and titles.
	tabStrip.setViewPager(viewPager);
    }

    public class GiftNotesPagerAdapter extends FragmentPagerAdapter {

	public GiftNotesPagerAdapter(FragmentManager fm) {
	    super(fm);

	}

	@Override
	public int getCount() {
	    return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
	    return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
	    // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
	    // position yet.
	    return MyGiftNotesFragment.newInstance(position);
	}

    }

}
