package cn.ab.xz.util;

import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;

import java.util.Date;

/**
 * Listener handed to the Baidu video ad of the ad screen: the video's start and end are kept, and
 * once a shown video closed the button asks to confirm the viewing.
 */
public class VideoBannerCallback implements SplashAdCallback {
    final VideoInterstitalAdsActivity activity;
    private boolean shown;

    public VideoBannerCallback(VideoInterstitalAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplay() {
        shown = true;
        VideoInterstitalAdsActivity.setShowStartTime(activity, new Date());
    }

    @Override
    public void onDismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        VideoInterstitalAdsActivity.setShowEndTime(activity, new Date());
        VideoInterstitalAdsActivity.setPlayController(activity,
                VideoInterstitalAdsActivity.PlayController.CONFIR_TO_COMPLETE);
        VideoInterstitalAdsActivity.setPlayButtonState(activity, true, true,
                VideoInterstitalAdsActivity.CONFIRM_TO_HAVE_WATCHED);
    }
}
