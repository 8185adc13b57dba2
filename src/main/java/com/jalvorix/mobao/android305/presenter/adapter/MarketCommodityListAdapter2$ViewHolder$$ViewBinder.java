/*
 * Binds and releases the views of a MarketCommodityListAdapter2 row holder, one holder field per
 * view id in the row layout. bind fills the fields when the holder calls ButterKnife.bind, and
 * unbind clears the same fields.
 */
package com.jalvorix.mobao.android305.presenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.view.TimeView2;

public class MarketCommodityListAdapter2$ViewHolder$$ViewBinder<T extends MarketCommodityListAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commodity_img, "field 'commodityImg'");
    target.commodityImg = finder.castView(view, R.id.commodity_img, "field 'commodityImg'");
    view = finder.findRequiredView(source, R.id.commodity_name, "field 'commodityName'");
    target.commodityName = finder.castView(view, R.id.commodity_name, "field 'commodityName'");
    view = finder.findRequiredView(source, R.id.discount_price, "field 'discountPrice'");
    target.discountPrice = finder.castView(view, R.id.discount_price, "field 'discountPrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.coin_type, "field 'coinType'");
    target.coinType = finder.castView(view, R.id.coin_type, "field 'coinType'");
    view = finder.findRequiredView(source, R.id.count_down_timer, "field 'countDownTimer'");
    target.countDownTimer = finder.castView(view, R.id.count_down_timer, "field 'countDownTimer'");
    // tagOver and tagGroupBuying are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.tag_over, "field 'tagOver'");
    target.tagOver = view;
    view = finder.findRequiredView(source, R.id.tag_group_buying, "field 'tagGroupBuying'");
    target.tagGroupBuying = view;
    view = finder.findRequiredView(source, R.id.group_buying_count, "field 'groupBuyingCount'");
    target.groupBuyingCount = finder.castView(view, R.id.group_buying_count, "field 'groupBuyingCount'");
  }

  @Override
  public void unbind(T target) {
    target.commodityImg = null;
    target.commodityName = null;
    target.discountPrice = null;
    target.price = null;
    target.coinType = null;
    target.countDownTimer = null;
    target.tagOver = null;
    target.tagGroupBuying = null;
    target.groupBuyingCount = null;
  }
}
