/*
 * On each page selection, moves the header's indicator to the matching banner and forwards the
 * real position to the header's page listener, if one is set.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

import com.jalvorix.mobao.android305.view.MallHeader;

public class MallHeaderPageChangeListener extends
        ViewPager.SimpleOnPageChangeListener {
    final MallHeader header;

    public MallHeaderPageChangeListener(MallHeader header) {
        this.header = header;
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is wrapped by the banner count, so with 3 banners position 7 lights
        // point 1. An empty banner list throws ArithmeticException here.
        MallHeader.getIndicator(this.header).setCurPoint(
                position % MallHeader.getBanners(this.header).size());
        if (MallHeader.getPageListener(this.header) != null) {
            MallHeader.getPageListener(this.header).onPageSelected(
                    MallHeader.getRealPosition(this.header, position));
        }
    }
}
