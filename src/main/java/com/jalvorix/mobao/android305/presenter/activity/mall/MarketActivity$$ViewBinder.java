/*
 * Fills MarketActivity's pager and tab fields by view id. Each lookup fails with the quoted field
 * name if the view is missing from the layout, and unbind sets both fields back to null so the
 * activity no longer holds the views.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;

public class MarketActivity$$ViewBinder<T extends com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.pager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
  }

  @Override public void unbind(T target) {
    target.mVPager = null;
    target.mSlidingTabs = null;
  }
}
