/*
 * Binds MoBaoMessageActivity's tab strip and pager fields from the R.id.tabs and R.id.pagers views
 * in ButterKnife's binder form. findRequiredView fails with the quoted field name if a view is
 * absent, and unbind nulls both fields.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class MoBaoMessageActivity$$ViewBinder<T extends MoBaoMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mVTabs'");
    target.mVTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'mVTabs'");
    view = finder.findRequiredView(source, R.id.pagers, "field 'mVPager'");
    target.mVPager = (ViewPager) finder.castView(view, R.id.pagers, "field 'mVPager'");
  }

  @Override public void unbind(T target) {
    target.mVTabs = null;
    target.mVPager = null;
  }
}
