package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stores a context, an id and one listener or callback. show runs the splash and preload the
 * callback's ad; every other operation is a no-op, and loadView returns null.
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

    /**
     * The video or interstitial ad: shown over the screen for the SDK's own 15 s, telling the
     * callback.
     */
    public void preload(){
        if (adCallback != null && context instanceof Activity) {
            ViewGroup screen = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            new GdtAdHelper((Activity) context, null, adId, adCallback).show(screen, 15000);
        }
    }

    public View loadView(Activity activity, String adId, AdViewCallback callback){
        return null;
    }

    /**
     * The splash, shown in the container for the SDK's own 5 s, telling the callback; the host's
     * own timer usually moves on first.
     */
    public void show(Activity activity, ViewGroup container, String adId, boolean showCloseBtn, ApiResultMarker callback) {
        new GdtAdHelper(activity, null, adId, callback).show(container, 5000);
    }

    public void setSettings(AdSettings settings) {
    }

    public void destroy() {
    }

}
