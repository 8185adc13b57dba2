/*
 * Looks up each view that HomeActivity marks with @Bind in the given source by its resource id,
 * stores it in the matching field, and clears those fields again on unbind. Every lookup is
 * required, so a layout missing any of these ids makes bind fail, naming the quoted field.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;
import com.jalvorix.mobao.android305.view.user.RedDotView;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields typed as ImageView, RedDotView, TextView, PagerSlidingTabStrip or ViewPager go through
   * castView, which checks the view's type and reports the id and field on a mismatch. The plain
   * View fields mVMakeMoney, mVMsg and mVShoppingCart skip that step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mVAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_avatar, "field 'mVAvatar'"), R.id.home_avatar, "field 'mVAvatar'");
    target.mVRedDotAvatar = (RedDotView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot_avatar, "field 'mVRedDotAvatar'"), R.id.red_dot_avatar, "field 'mVRedDotAvatar'");
    target.mVPopularSearches = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.popular_searches, "field 'mVPopularSearches'"), R.id.popular_searches, "field 'mVPopularSearches'");
    target.mVMakeMoney = (View) finder.findRequiredView(source, R.id.home_make_money, "field 'mVMakeMoney'");
    target.mVMsg = (View) finder.findRequiredView(source, R.id.home_msg, "field 'mVMsg'");
    target.mVRedDotMsg = (RedDotView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot_view, "field 'mVRedDotMsg'"), R.id.red_dot_view, "field 'mVRedDotMsg'");
    target.mVTagbs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.home_tabs, "field 'mVTagbs'"), R.id.home_tabs, "field 'mVTagbs'");
    target.mVPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.home_pager, "field 'mVPager'"), R.id.home_pager, "field 'mVPager'");
    target.mVShoppingCart = (View) finder.findRequiredView(source, R.id.shopping_cart, "field 'mVShoppingCart'");
    target.mVRedDot = (RedDotView) finder.castView((View) finder.findRequiredView(source, R.id.red_dot, "field 'mVRedDot'"), R.id.red_dot, "field 'mVRedDot'");
  }

  /**
   * Sets all ten bound fields back to null so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mVAvatar = null;
    target.mVRedDotAvatar = null;
    target.mVPopularSearches = null;
    target.mVMakeMoney = null;
    target.mVMsg = null;
    target.mVRedDotMsg = null;
    target.mVTagbs = null;
    target.mVPager = null;
    target.mVShoppingCart = null;
    target.mVRedDot = null;
  }
}
