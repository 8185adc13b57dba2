/*
 * Timeout task for the video interstitial screen. If the activity is still running, it alerts a
 * load-timeout message and resets the play button through setPlayButtonState with the
 * watch-ad-for-coins label.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;
import com.jalvorix.mobao.android305.utils.Misc;

public class VideoTimeoutRunnable implements Runnable {
    final VideoInterstitalAdsActivity videoActivity;

    public VideoTimeoutRunnable(VideoInterstitalAdsActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void run() {
        if (videoActivity.isActivityRunning()) {
            Misc.alert(videoActivity, "载入超时");
            VideoInterstitalAdsActivity.setPlayButtonState(videoActivity, true, true, "看广告得金币");
        }
    }
}
