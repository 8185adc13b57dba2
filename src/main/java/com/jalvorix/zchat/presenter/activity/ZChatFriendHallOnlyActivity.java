/*
 * Shows the friend hall alone, as a one-page pager holding a single FriendHallFragment, with the
 * header title, back button and pop menu button visible. initView builds the pager and calls
 * RongyunModel.connectRongyun. onClick reacts only to the header pop button, creating an
 * AddPopupMenu with a FriendHallOnlyClickListener on first use. newIntent gives callers the launch
 * intent.
 */
package com.jalvorix.zchat.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.ab.xz.util.AddPopupMenu;
import cn.ab.xz.util.FriendHallFragment;
import cn.ab.xz.util.FriendHallOnlyClickListener;
import cn.ab.xz.util.RongyunModel;

import com.jalvorix.zchat.R;
import com.jalvorix.zchat.ui.view.ZChatMyViewPager;

/** 仅好友大厅页面 */
public class ZChatFriendHallOnlyActivity extends ZChatBaseActivity {

    private ZChatMyViewPager hallViewPager;

    private HallOnlyPagerAdapter pagerAdapter;

    /**
     * Created by the adapter when the pager first asks for page 0; getHallFragment returns null
     * before that.
     */
    private FriendHallFragment hallFragment;

    private AddPopupMenu headerPopup;

    public static FriendHallFragment getHallFragment(ZChatFriendHallOnlyActivity activity) {
        return activity.hallFragment;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ZChatFriendHallOnlyActivity.class);
    }

    @Override
    protected void initView() {
        setHeaderVisible(true);
        setTitleResId(R.string.zchat_friend_hall);
        setBackVisible(true);
        setPopVisible(true);
        hallViewPager = (ZChatMyViewPager) findViewById(R.id.home_viewpager);
        pagerAdapter = new HallOnlyPagerAdapter(getSupportFragmentManager());
        hallViewPager.setAdapter(pagerAdapter);
        // With a single page there are no neighbours, so this limit does not change which
        // fragments are kept.
        hallViewPager.setOffscreenPageLimit(3);

        RongyunModel.connectRongyun();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the header pop button is handled here; every other id stops after the base class
        // call.
        if (v.getId() == R.id.zchat_main_header_iv_pop) {
            if (this.headerPopup == null) {
                this.headerPopup = new AddPopupMenu(this);
                this.headerPopup.setMenuListener(new FriendHallOnlyClickListener(this));
            }
            // An open menu is left as it is; toggle is only called to show it.
            if (!this.headerPopup.isShowing()) {
                this.headerPopup.toggle(v);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zchat_activity_friend_hall_only;
    }

    class HallOnlyPagerAdapter extends FragmentPagerAdapter {

        public HallOnlyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position but 0; with getCount returning 1 the pager only asks for
            // position 0.
            FriendHallFragment fragment = null;

            if (position == 0) {
                // Creates the fragment on the first request only, so the field and the pager hold
                // the same instance.
                if (getHallFragment(ZChatFriendHallOnlyActivity.this) == null) {
                    hallFragment = new FriendHallFragment();
                }

                fragment = getHallFragment(ZChatFriendHallOnlyActivity.this);
            }

            return fragment;
        }
    }
}
