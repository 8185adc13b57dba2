package cn.ab.xz.util;

import android.os.CountDownTimer;

import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;

/**
 * Shows the time left until the next ad may be played on the play button, then enables it.
 */
public class VideoCountdownTimer extends CountDownTimer {
    final VideoInterstitalAdsActivity activity;

    public VideoCountdownTimer(VideoInterstitalAdsActivity activity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        VideoInterstitalAdsActivity.setPlayButtonState(activity, false, false,
                VideoInterstitalAdsActivity.getHHmmssFormat(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        VideoInterstitalAdsActivity.setPlayController(activity,
                VideoInterstitalAdsActivity.PlayController.CLICK_TO_PLAY);
        VideoInterstitalAdsActivity.setPlayButtonState(activity, true, true,
                VideoInterstitalAdsActivity.LOAD_HISTORY_INFO);
    }
}
