/*
 * Marker interface adding nothing to ViewPager.OnPageChangeListener.
 */
package cn.ab.xz.util;

import android.support.v4.view.ViewPager;

public interface TabPageListener extends ViewPager.OnPageChangeListener {

}
