/*
 * Banner pager for commodity detail images. The AutoScrollPager base asks createItemView for a
 * view per item, and each item becomes a full-width image view stretched into a 5:3 box that loads
 * its picture from the item's URL.
 */
package com.jalvorix.mobao.android305.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ab.xz.zc.ResourceBinder;

import com.jalvorix.mobao.android305.entity.newmall.CommodityDetailImageItem;
import com.jalvorix.mobao.android305.view.AutoScrollPager;

public class CommodityDetailBannerPager extends AutoScrollPager {

	@Override
	protected View createItemView(Object itemInfo) {
		// Items must be CommodityDetailImageItem; any other type fails the cast.
		return createImageView((CommodityDetailImageItem) itemInfo);
	}

	public CommodityDetailBannerPager(Context context) {
		super(context);
	}

	public CommodityDetailBannerPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommodityDetailBannerPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected View createImageView(CommodityDetailImageItem itemInfo) {

		ImageView img = new ImageView(getContext());

		int imageWidth = getMeasuredWidth();
		// Height follows measured width, so 1080 gives 648; before the pager has been measured,
		// both are 0.
		int imageHeight = imageWidth * 3 / 5;

		img.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
		img.setScaleType(ImageView.ScaleType.FIT_XY);

		ResourceBinder.displayImage(itemInfo.commodityImageUrl, img);

		return img;
	}

}
