package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;

/**
 * Listener handed to the Baidu video ad of the ad screen.
 */
public class VideoBannerCallback implements SplashAdCallback {
    final VideoInterstitalAdsActivity activity;

    public VideoBannerCallback(VideoInterstitalAdsActivity activity) {
        this.activity = activity;
    }
}
