package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.AdShowInfo;
import com.jalvorix.mobao.android305.entity.ad.newad.GetAdShowInfo;
import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;
import com.jalvorix.network.exception.ResponseException;

import java.util.Date;

/**
 * Today's ad views from the server: sets the count, then lets the user play at once or starts the
 * wait for the next play. Without an earlier view the ad can be played right away.
 */
public class AdShowInfoCallback implements AdShowInfoModel.GetAdShowCallback {
    final VideoInterstitalAdsActivity activity;

    public AdShowInfoCallback(VideoInterstitalAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(GetAdShowInfo data) {
        AdShowInfo info = data == null ? null : data.getAdShowInfo();
        Date lastShowTime = info == null ? null : DateUtil.parseDateTimeSecond(info.getLastShowTime());
        if (lastShowTime == null) {
            VideoInterstitalAdsActivity.setFrequency(activity, 0);
            VideoInterstitalAdsActivity.setPlayController(activity,
                    VideoInterstitalAdsActivity.PlayController.CLICK_TO_PLAY);
            VideoInterstitalAdsActivity.setPlayButtonState(activity, true, true,
                    VideoInterstitalAdsActivity.LOAD_HISTORY_INFO);
            return;
        }
        VideoInterstitalAdsActivity.setFrequency(activity, info.getTodayShowCount());
        VideoInterstitalAdsActivity.checkShowRecord(activity, lastShowTime);
    }

    @Override
    public void onFailure(ResponseException e) {
        // The button stays in the fetch state, so a tap asks again.
        VideoInterstitalAdsActivity.setPlayButtonState(activity, true, true,
                VideoInterstitalAdsActivity.LOAD_HISTORY_INFO);
    }
}
