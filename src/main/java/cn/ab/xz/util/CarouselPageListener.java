/*
 * Keeps the carousel's dot indicator in step with the banner pager: the dot of the page being left
 * is enabled again and the dot of the newly selected page is disabled, marking it as current.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.presenter.activity.user.SelectActivity;

import java.util.ArrayList;

class CarouselPageListener
implements ViewPager.OnPageChangeListener
{
  final SelectAppListCallback callback;
  final ArrayList carouselList;
  
  CarouselPageListener(SelectAppListCallback callback, ArrayList carouselList)
  {
    this.callback = callback;
    this.carouselList = carouselList;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageSelected(int position)
  {
    // Pager positions may exceed the list size, so both are reduced modulo the carousel size; with
    // 3 banners, leaving page 4 re-enables dot 1 and selecting page 5 disables dot 2.
    SelectActivity.getDotLayout(this.callback.activity).getChildAt(SelectActivity.getPosition(this.callback.activity) % this.carouselList.size()).setEnabled(true);
    SelectActivity.getDotLayout(this.callback.activity).getChildAt(position % this.carouselList.size()).setEnabled(false);
    // The stored position must be updated last, since the first line reads it as the page being
    // left.
    SelectActivity.setPosition(this.callback.activity, position);
  }
}
