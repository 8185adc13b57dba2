/*
 * Two-tab message screen: the pager shows subscriptions at position 0 and notices at position 1
 * through the tab strip, with a page-change listener given this activity. The red dot for the
 * message root type lives in RedDotModel2's cache. updateRedDot and the back-press hook clear it
 * whenever the notice tab is current, marking all conversations read, and otherwise set it by
 * comparing timestamps. The @Bind fields must be bound before initView runs.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.ab.xz.util.MessagePageChangeListener;
import cn.ab.xz.util.ConversationListFragment;
import cn.ab.xz.util.FriendCircleFragment;
import cn.ab.xz.util.ConversationManager;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.utils.Misc;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip mVTabs;
    @Bind(R.id.pagers)
    ViewPager mVPager;

    /**
     * Returns true when the notice tab was current and its red dot was cleared.
     */
    public static boolean handleBackPress(MessageActivity host) {return host.consumeRedDotOnBack();}

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected void initView() {
        setBackButtonVisible(true);

        setHeaderTitle("消息");

        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager());
        mVPager.setAdapter(adapter);
        mVTabs.setViewPager(mVPager);
        mVTabs.setOnPageChangeListener(new MessagePageChangeListener(this));
        Misc.basicLogInfo("SpectacularPage");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    /**
     * On the notice tab it clears the dot and returns. Otherwise the dot shows only when the index
     * is non-negative and the latest message is newer than the last read time: on tab 0, with
     * latest 1500 and last read 1000, it is shown; with latest 1000 it is hidden.
     */
    public void updateRedDot(int currentItemIndex, long latestMessageTimestamp) {
        if (consumeRedDotOnBack()) {
            return;
        }
        if (currentItemIndex < 0 || latestMessageTimestamp <= ConversationManager.getLastReadTime()) {
            setRedDotShow(false);
        } else {
            setRedDotShow(true);
        }
    }

    /**
     * Uses position 1, the notice tab, as the signal that the user has seen all conversations.
     */
    private boolean consumeRedDotOnBack() {
        if (mVPager.getCurrentItem() == 1) {
            ConversationManager.markAllRead();
            setRedDotShow(false);
            return true;
        }
        return false;
    }

    /**
     * Changes and saves the cached entry only when it exists and its state actually differs, which
     * avoids redundant cache writes.
     */
    private void setRedDotShow(boolean isShow) {
        if (RedDotModel2.redDotCache != null && RedDotModel2.redDotCache.getMap() != null) {
            RedDotEntity entity = RedDotModel2.redDotCache.getMap().get(RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2);
            if (entity != null && entity.isShow() != isShow) {
                entity.setShow(isShow);
                RedDotModel2.saveCache();
            }
        }

    }

    public class MessagePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabTitleProvider {

        /**
         * The titles array fixes both getCount and the size of the fragment cache.
         */
        private String[] titles = {"订阅号", "通知"};
        private Fragment[] fragments = new Fragment[titles.length];

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 maps to the subscription dot type; any other position maps to the message
         * root type used by setRedDotShow.
         */
        @Override
        public String getRedDotType(int position) {
            switch (position) {
                case 0:
                    return RedDotModel2.ZCHAT_SPECTACULAR_TYPE;
                default:
                    return RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Instances are cached by position: the subscriptions (FriendCircleFragment) at 0, the
         * notices (ConversationListFragment) at 1.
         */
        @Override
        public Fragment getItem(int position) {
            // A position above 1 falls to the default branch and caches null, but getCount keeps
            // the pager within 0 and 1.
            Fragment fragment = fragments[position];
            if (fragment == null) {
                switch (position) {
                    case 0:
                        fragment = new FriendCircleFragment();
                        break;
                    case 1:
                        fragment = new ConversationListFragment();
                        break;
                    default:
                        break;
                }
                fragments[position] = fragment;
            }
            return fragment;
        }
    }
}
