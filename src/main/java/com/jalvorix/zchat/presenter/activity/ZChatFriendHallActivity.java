/*
 * Hosts a three-page screen: a pager of hall, contacts and account fragments, switched by three
 * tab rows. initView attaches HallPagerAdapter to the pager and registers the activity as click
 * listener for each tab. It also calls RongyunModel.connectRongyun and hands the red-dot view to
 * RefreshFriendHallRedDotHelper. onClick maps each tab to pager index 0, 1 or 2, highlights only
 * that tab's icon, and sets the header title, pop button and back button to match. The adapter
 * creates each fragment lazily and stores it in an activity field, so onClick and getHallFragment
 * reach the same instances the pager shows.
 */
package com.jalvorix.zchat.presenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ab.xz.util.AccountFragment;
import cn.ab.xz.util.AddPopupMenu;
import cn.ab.xz.util.BaseFragment2;
import cn.ab.xz.util.FriendHallClickListener;
import cn.ab.xz.util.FriendHallFragment;
import cn.ab.xz.util.FriendListFragment;
import com.jalvorix.mobao.android305.manager.interval.RefreshFriendHallRedDotHelper;
import cn.ab.xz.util.RongyunModel;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.ui.view.ZChatMyViewPager;
import com.jalvorix.zchat.ui.view.ZChatRedDotView;

public class ZChatFriendHallActivity extends ZChatBaseActivity {
    private ZChatMyViewPager hallViewPager;
    private HallPagerAdapter pagerAdapter;
    /**
     * These three fragment fields are filled lazily by HallPagerAdapter.getItem and stay null
     * until the pager first asks for that page.
     */
    private FriendHallFragment hallFragment;
    /**
     * onClick calls loadFriendsOnce on this field, so page 1 must have been created by the pager
     * before the contacts tab is tapped.
     */
    private FriendListFragment contactsFragment;
    private AccountFragment accountFragment;

    private RelativeLayout hallTab;
    private RelativeLayout contactsTab;
    private RelativeLayout accountTab;

    private ImageView hallIcon;
    private ImageView contactsIcon;
    private ImageView accountIcon;

    private AddPopupMenu headerPopup;
    private ZChatRedDotView redDotView;

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_friend_hall);
        setBackVisible(true);
        setPopVisible(true);
        hallViewPager = (ZChatMyViewPager) findViewById(R.id.home_viewpager);
        pagerAdapter = new HallPagerAdapter(getSupportFragmentManager());
        hallViewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the neighbours any of the three pages can have, so the pager builds
        // all fragments up front and none is destroyed while switching tabs.
        hallViewPager.setOffscreenPageLimit(3);

        hallTab = (RelativeLayout) findViewById(R.id.home_hall_rl);
        contactsTab = (RelativeLayout) findViewById(R.id.home_contacts_rl);
        accountTab = (RelativeLayout) findViewById(R.id.home_account_rl);

        hallIcon = (ImageView) findViewById(R.id.home_hall_icon);
        contactsIcon = (ImageView) findViewById(R.id.home_contacts_icon);
        accountIcon = (ImageView) findViewById(R.id.home_account_icon);
        redDotView = (ZChatRedDotView) findViewById(R.id.personalCenterRedDot);

        hallTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        accountTab.setOnClickListener(this);

        RongyunModel.connectRongyun();
        // The red-dot view must be looked up above before it is handed to the helper.
        RefreshFriendHallRedDotHelper.setRedDotIcon(redDotView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.home_account_rl) {
            // Clearing all three icons before setting the pressed one leaves exactly one tab
            // highlighted.
            resetTabIcons();
            accountIcon.setBackgroundResource(R.drawable.zchat_my_pressed);
            hallViewPager.setCurrentItem(2);

            setTitleResId(R.string.zchat_my);
            // Only the hall page keeps the pop menu and back buttons; the account and contacts
            // pages hide both.
            setPopVisible(false);
            setBackVisible(false);
        } else if (v.getId() == R.id.home_hall_rl) {
            resetTabIcons();
            hallIcon.setBackgroundResource(R.drawable.zchat_hall_pressed);
            hallViewPager.setCurrentItem(0);

            setTitleResId(R.string.zchat_friend_hall);
            setPopVisible(true);
            setBackVisible(true);
        } else if (v.getId() == R.id.home_contacts_rl) {
            resetTabIcons();
            contactsIcon.setBackgroundResource(R.drawable.zchat_contacts_pressed);
            hallViewPager.setCurrentItem(1);

            setTitleResId(R.string.zchat_contacts);
            setPopVisible(false);
            setBackVisible(false);
            // Starts the contacts fragment's friend load on every tap of this tab.
            contactsFragment.loadFriendsOnce();
        } else if (v.getId() == R.id.zchat_main_header_iv_pop) {
            // The popup is built on the first tap and reused afterwards, with a listener that
            // receives this activity.
            if (this.headerPopup == null) {
                this.headerPopup = new AddPopupMenu(this);
                this.headerPopup.setMenuListener(new FriendHallClickListener(this));
            }
            // A tap while the menu is already open does nothing, so toggle is only used here to
            // show it.
            if (!this.headerPopup.isShowing()) {
                this.headerPopup.toggle(v);
            }
        }
    }

    public void resetTabIcons() {
        hallIcon.setBackgroundResource(R.drawable.zchat_hall_default);
        contactsIcon.setBackgroundResource(R.drawable.zchat_contacts_default);
        accountIcon.setBackgroundResource(R.drawable.zchat_my_default);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_main_activity;
    }

    /**
     * Returns null until the pager has requested page 0, because the adapter creates the fragment
     * then.
     */
    public static FriendHallFragment getHallFragment(ZChatFriendHallActivity activity) {
        return activity.hallFragment;
    }


    class HallPagerAdapter extends FragmentPagerAdapter {

        public HallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay in step with the indices 0 to 2 that onClick passes to setCurrentItem.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment2 fragment;

            // Position 0 is the hall, 1 the contacts list, and any other value the account page;
            // each branch creates its fragment only while the field is null, so the field and the
            // pager share one instance.
            if (position == 0) {
                if (getHallFragment(ZChatFriendHallActivity.this) == null) {
                    hallFragment = new FriendHallFragment();
                }

                fragment = getHallFragment(ZChatFriendHallActivity.this);
            } else if (position == 1) {
                if (contactsFragment == null) {
                    contactsFragment = new FriendListFragment();
                }

                fragment = contactsFragment;
            } else {
                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                }

                fragment = accountFragment;
            }

            return fragment;
        }
    }
}
