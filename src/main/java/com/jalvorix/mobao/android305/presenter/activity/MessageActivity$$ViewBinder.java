/*
 * Binds MessageActivity's tab strip and pager by id: findRequiredView fails when a view is missing
 * and castView when its type does not match. unbind clears both fields, so they are usable only
 * between bind and unbind.
 */
package com.jalvorix.mobao.android305.presenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.library.PagerSlidingTabStrip;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'mVTabs'");
    target.mVTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'mVTabs'");
    view = (View) finder.findRequiredView(source, R.id.pagers, "field 'mVPager'");
    target.mVPager = (ViewPager) finder.castView(view, R.id.pagers, "field 'mVPager'");
  }

  @Override public void unbind(T target) {
    target.mVTabs = null;
    target.mVPager = null;
  }
}
