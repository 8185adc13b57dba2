/*
 * Fills MarketActivity2's swipe-to-load layout and its target RecyclerView by view id. Each lookup
 * fails with the quoted field name if the view is absent, and unbind sets both fields back to
 * null.
 */
package com.jalvorix.mobao.android305.presenter.activity.mall;

import android.view.View;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;

public class MarketActivity2$$ViewBinder<T extends com.jalvorix.mobao.android305.presenter.activity.mall.MarketActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'mVSwipeToLoadLayout'");
    target.mVSwipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'mVSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
  }

  @Override public void unbind(T target) {
    target.mVSwipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
