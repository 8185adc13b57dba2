/*
 * Banner carousel over ActivitiesEntity items, where the base pager asks createItemView for each
 * page and gets back a full-size, stretched ImageView. Native ads get a bitmap decoded from a
 * bundled resource, and other items get an image loaded from their URL. Every view gets a
 * BannerClickListener2 bound to its item.
 */
package com.jalvorix.mobao.android305.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ab.xz.util.BannerClickListener2;
import com.nostra13.universalimageloader.core.ImageLoader;
import cn.ab.xz.util.ShareImageHelper;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.ActivitiesEntity;

public class CarouselPager extends AutoScrollPager<ActivitiesEntity>
{

    public CarouselPager(Context context) {
        super(context);
    }

    public CarouselPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CarouselPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createItemView(ActivitiesEntity t) {
        return createBannerView(t);
    }

    protected View createBannerView(final ActivitiesEntity t) {
        final Context context = getContext();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A placeholder goes in first; if decoding it runs out of memory, the error is swallowed
        // and the view simply starts empty.
        try {
            imageView.setImageResource(R.drawable.homewealth_banner_default);
        } catch (OutOfMemoryError e) {
        }

        if (t.isNativeAd()) {
            imageView.setImageBitmap(ShareImageHelper.decodeScaledResource(t.getResourcesId()));
        } else {
            // ImageLoader fills the view asynchronously, so the placeholder may show until the
            // download arrives.
            ImageLoader.getInstance().displayImage(t.getImgUrl(), imageView);
        }

        ViewGroup vg = (ViewGroup)imageView.getParent();
        if(vg != null) {
            vg.removeView(imageView);
        }
        imageView.setOnClickListener(new BannerClickListener2(this,t, context));
        return imageView;
    }

}
