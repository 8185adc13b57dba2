/*
 * Extends AdListenerAdapter with all behavior inherited. It adds only a reference to the video
 * interstitial activity.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;

public class VideoInterstitialAdapter extends AdListenerAdapter {
    final VideoInterstitalAdsActivity videoActivity;

    public VideoInterstitialAdapter(VideoInterstitalAdsActivity videoActivity) {
        this.videoActivity = videoActivity;
    }
}
