package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfo;
import com.jalvorix.mobao.android305.presenter.activity.ad.VideoInterstitalAdsActivity;
import com.jalvorix.network.exception.ResponseException;

/**
 * Result of reporting a watched video ad: on success the day's show info is fetched again, which
 * sets the count and the wait for the next play; on failure the confirm button comes back so the
 * report can be sent again.
 */
public class UploadAdShowCallback implements AdShowInfoModel.UploadAdShowCallback {
    final VideoInterstitalAdsActivity activity;

    public UploadAdShowCallback(VideoInterstitalAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UploadAdShowInfo data) {
        activity.setLoadingVisible(false);
        AdShowInfoModel.fetchAdShowInfo(activity, VideoInterstitalAdsActivity.SPACE_ID,
                new AdShowInfoCallback(activity));
    }

    @Override
    public void onFailure(ResponseException e) {
        activity.setLoadingVisible(false);
        VideoInterstitalAdsActivity.setPlayButtonState(activity, true, true,
                VideoInterstitalAdsActivity.CONFIRM_TO_HAVE_WATCHED);
    }
}
