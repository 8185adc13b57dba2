package cn.ab.xz.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Holds a context, both ids and at most one of three listener types, chosen by constructor.
 * setAdListener can add the request listener later. Loading does nothing; show runs the splash.
 */
public class InterstitialAd {

    private Context context;
    private String adId;
    private String appId;
    private ApiRequestMarker adListener;

    private ApiSessionMarker splashListener;

    private ApiCallbackMarker nativeListener;


    public InterstitialAd(Context context, String appId, String adId) {
        this.context = context;
        this.adId = adId;
        this.appId = appId;
    }

    public InterstitialAd(Context context, String appId, String adId, ApiSessionMarker splashListener) {
        this.context = context;
        this.adId = adId;
        this.appId = appId;
        this.splashListener = splashListener;
    }

    public InterstitialAd(Context context, String appId, String adId, ApiCallbackMarker nativeListener) {
        this.context = context;
        this.adId = adId;
        this.appId = appId;
        this.nativeListener = nativeListener;
    }

    public InterstitialAd(Context context, String appId, String adId, ApiRequestMarker baiduListener) {
        this.context = context;
        this.adId = adId;
        this.appId = appId;
        this.adListener = baiduListener;
    }

    public void loadAd() {
        if (!(context instanceof Activity)) {
        }
    }

    public void showAd() {
    }

    public void release() {
    }

    public void setAdListener(ApiRequestMarker adListener) {
        this.adListener = adListener;
    }

    /**
     * The splash: shown in the container for the given time (this int adId is that time, not the
     * adId field), telling the splash listener.
     */
    public void show(ViewGroup container, int adId) {
        if (!(context instanceof Activity)) {
            return;
        }
        new GdtAdHelper((Activity) context, appId, this.adId, nativeListener).show(container, adId);
    }

    /**
     * The timeout is ignored.
     */
    public void setTimeout(int timeout_InMS){}

}
