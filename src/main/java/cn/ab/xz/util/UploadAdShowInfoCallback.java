/*
 * After a successful upload, starts a new fetch of show info for the uploaded request's space id,
 * with no callback of its own, and then forwards the result. The context and request are kept from
 * the upload call for that follow-up fetch.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfo;
import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfoRequest;

final class UploadAdShowInfoCallback extends ResponseCallbackAdapter<UploadAdShowInfo> {
    final Context context;
    final UploadAdShowInfoRequest uploadRequest;

    UploadAdShowInfoCallback(SuccessCallback<UploadAdShowInfo> callback, Context context, UploadAdShowInfoRequest uploadRequest) {
        super(callback);
        this.context = context;
        this.uploadRequest = uploadRequest;
    }

    @Override
    public void onSuccess(UploadAdShowInfo result) {

        // 上传成功后重新拉取该广告位的展示信息
        AdShowInfoModel.fetchAdShowInfo(context, uploadRequest.getSpaceId(),null);

        super.onSuccess(result);

    }
}
