/*
 * Wraps a fetch callback so that each successful ad-show fetch refreshes the red-dot state before
 * the adapter forwards the result.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ad.newad.GetAdShowInfo;

final class GetAdShowInfoCallback extends ResponseCallbackAdapter<GetAdShowInfo> {

    GetAdShowInfoCallback(SuccessCallback<GetAdShowInfo> callback) {
        super(callback);
    }

    @Override
    public void onSuccess(GetAdShowInfo adShowInfo) {

        // 拉取成功更新 狗狗TV 红点状态
        AdShowInfoModel.updateRedDot(adShowInfo);

        super.onSuccess(adShowInfo);
    }



}
