// Stand-in for the WiNa ad SDK's full-screen splash ad view: loads the splash ad from the ad server the code names (ServerConfig), shows its picture, reports the impression, and closes after its duration (ViewCloseTask).
package com.wina.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wina.sdk.bean.AdInfo;
import com.wina.sdk.bean.AdItem;

import cn.ab.xz.util.AdLoader;
import cn.ab.xz.util.AdRequestBuilder;
import cn.ab.xz.util.AdResponse;
import cn.ab.xz.util.HttpRequestTask;
import cn.ab.xz.util.ImageLoadCallback;
import cn.ab.xz.util.ResponseCallback;
import cn.ab.xz.util.ServerConfig;
import cn.ab.xz.util.ViewCloseTask;
import cn.ab.xz.util.ViewEventListener;

public class FullView extends FrameLayout implements ResponseCallback, ImageLoadCallback, View.OnClickListener {

    /** The ad type the ad server is asked for (the popup dialog asks for 3). */
    private static final int SPLASH_AD_TYPE = 1;

    public ViewEventListener viewEventListener;
    private final AdLoader loader;
    private final long showDuration;
    private final ImageView image;
    private AdItem ad;
    private Runnable closeTask;

    public FullView(Context context, AdLoader loader, String adId, long showDuration) {
        super(context);
        this.loader = loader;
        this.showDuration = showDuration;
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFF3F7FBF);
        image.setOnClickListener(this);
    }

    public void setAdListener(ViewEventListener listener) {
        viewEventListener = listener;
    }

    /** Asks the ad server for the splash ad; the view shows once it came. */
    public void show() {
        new HttpRequestTask(ServerConfig.AdUrls.getAdUrl(), new AdRequestBuilder(getContext()).buildRequest(SPLASH_AD_TYPE))
                .setCallback(this).execute();
    }

    /** An ad came: its picture is shown, the impression reported, the listener told, and it closes after the duration. No ad: nothing shows. */
    @Override
    public void onResponse(AdResponse response) {
        AdInfo info = response != null && response.getCode() == 200 ? loader.parseJson(response.getMsg(), AdInfo.class) : null;
        ad = info == null || info.getAds() == null ? null : info.getAds().getSplash();
        if (ad == null || getParent() == null) {
            return;
        }
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loader.loadImage(ad.getImgSrc(), this);
        if (ad.getNoticeUrl() != null) {
            new HttpRequestTask(ad.getNoticeUrl()).execute();
        }
        if (viewEventListener != null) {
            viewEventListener.onDisplay();
        }
        closeTask = new ViewCloseTask(this);
        postDelayed(closeTask, showDuration);
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    /** A tap hands the ad's click URL to the listener. */
    @Override
    public void onClick(View v) {
        if (viewEventListener != null && ad != null) {
            viewEventListener.onClick(ad.getClcUrl());
        }
    }

    /** A view taken off the screen (the host moved on) closes no more. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(closeTask);
    }
}
