package com.jalvorix.mobao.android305.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import cn.ab.xz.util.ConversationListFragment;
import cn.ab.xz.util.ConversationManager;
import cn.ab.xz.util.MoBaoMessagePageListener;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.mobao.android305.utils.Misc;

/**
 * Message screen with a tab strip over a pager, currently one notification tab.
 */
public class MoBaoMessageActivity extends BaseActivity {
  
  @Override
  protected void initView() {
    setBackButtonVisible(true);
    setHeaderTitle("消息");
    
    MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
    // The adapter is set on the pager before the strip is attached to it.
    mVPager.setAdapter(pagerAdapter);
    mVTabs.setViewPager(mVPager);
    mVTabs.setOnPageChangeListener(new MoBaoMessagePageListener(this));
    
    Misc.basicLogInfo("SpectacularPage");

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_mo_bao_message;
  }

  @Bind(R.id.tabs) PagerSlidingTabStrip mVTabs;
  
  @Bind(R.id.pagers) ViewPager        mVPager;

  public class MessagePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabTitleProvider {

    /**
     * The length of titles fixes the page count and the fragment cache size. A new tab needs a
     * title here and a case in getItem.
     */
    private String[]   titles    = new String[] { "通知" };
    private Fragment[] fragments = new Fragment[titles.length];
    
    public MessagePagerAdapter(FragmentManager fm) {
      super(fm);
    }
    
    // Red dot type of the tab at the given position
    @Override
    public String getRedDotType(int position) {
      // The same red dot type is returned for every position.
      String redDotType = RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2;
      switch (position) {
        case 0:
          break;
      }
      return redDotType;
    }
    
    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
      // Fragments are cached per position, so each page gets one instance. A position without a
      // case stays null.
      Fragment fragment = fragments[position];
      
      if (fragment == null) {
        switch (position) {
          case 0:
            fragment = new ConversationListFragment();
            break;
        }
        fragments[position] = fragment;
      }
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, MoBaoMessageActivity.class);
  }

  /**
   * Clears only when the pager shows position 1. Returns whether anything was cleared.
   */
  private boolean clearCurrentTabRedDot() {
    boolean cleared = false;
    if (mVPager.getCurrentItem() == 1) {
      ConversationManager.clearUnread();
      
      setRedDotShown(false);
      cleared = true;
    }
    return cleared;
  }

  public static boolean tryClearRedDot(MoBaoMessageActivity messageActivity) {
    return messageActivity.clearCurrentTabRedDot();
  }

  private void setRedDotShown(boolean isShow) {
    // The cache or its map may be null. The cache is saved only when the flag actually changes.
    if (RedDotModel2.redDotCache != null && RedDotModel2.redDotCache.getMap() != null) {
      RedDotEntity redDotEntity = RedDotModel2.redDotCache.getMap().get(RedDotModel2.ZCHAT_MESSAGE_ROOT_TYPE2);
      if (redDotEntity != null && (redDotEntity.isShow() != isShow)) {
        redDotEntity.setShow(isShow);
        RedDotModel2.saveCache();
      }
    }
  }

}
