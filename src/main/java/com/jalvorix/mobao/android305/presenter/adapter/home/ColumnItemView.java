/*
 * A tappable frame that shows one ColumnItem's image. Tapping it opens the item's redirect URL in
 * MarketWebViewActivity and logs a "MarketHomeTopicCommodityClicked" event carrying the item's
 * name. Clicks do nothing until setData has supplied an item.
 */
package com.jalvorix.mobao.android305.presenter.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ab.xz.util.ClickBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.home.ColumnItem;
import com.jalvorix.mobao.android305.presenter.activity.webview.MarketWebViewActivity;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;

public class ColumnItemView extends FrameLayout implements View.OnClickListener {
    public ColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColumnItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors call this, so the layout is inflated straight into this frame and the
     * image view is found before setData can run.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_column_item, this, true);
        image = (ImageView) findViewById(R.id.img);
        ClickBinder.bind(this, this);
    }

    private ImageView image;
    private ColumnItem item;

    @Override
    public void onClick(View v) {
        Context ctx = getContext();
        // Clicks are ignored if they come from another view, if setData has not run yet, or if the
        // context is not an Activity, because the web view launch needs an Activity.
        if (v == this && item != null && ctx instanceof Activity) {
            MarketWebViewActivity.startWebViewActivityInsertOtherBasicInfo(
                    (Activity) ctx, item.getRedirecturl(), "", item.getImgurl());
            LinkedHashMap<String, Object> mapInfo = new LinkedHashMap<>();
            mapInfo.put("name", item.getName());
            Misc.basicLogInfo("MarketHomeTopicCommodityClicked",
                    mapInfo);
        }
    }

    /**
     * The item must not be null, since its image URL is read at once. A later call replaces the
     * item, so clicks always follow the latest data.
     */
    public void setData(ColumnItem item) {
        this.item = item;
        ImageLoader.getInstance().displayImage(this.item.getImgurl(), image);
    }

}
