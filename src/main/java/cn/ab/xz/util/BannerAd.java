package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stores a context, an id and one listener or callback. Every operation is a no-op, and loadView
 * returns null.
 */
public class BannerAd  {

    private String adId;
    private Context context;
    private SplashAdCallback adCallback;
    private UserApiMarker adListener;

    public BannerAd(Context context, String adId, UserApiMarker baiduListener) {
        this.adListener = baiduListener;
        this.context = context;
        this.adId = adId;
    }

    public BannerAd(Context context, String adId, SplashAdCallback callback) {
        this.adCallback = callback;
        this.context = context;
        this.adId = adId;
    }

    /**
     * Leaves every field null.
     */
    public BannerAd() {

    }

    public void preload(){}

    public View loadView(Activity activity, String adId, AdViewCallback callback){
        return null;
    }

    public void show(Activity activity, ViewGroup container, String adId, boolean showCloseBtn, ApiResultMarker callback) {

    }

    public void setSettings(AdSettings settings) {
    }

    public void destroy() {
    }

}
