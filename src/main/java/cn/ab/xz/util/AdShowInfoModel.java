/*
 * Sends ad-show requests over HttpClient: it uploads a show record and fetches the show info for
 * an ad space, both with version and token headers. The callbacks chain these calls. A successful
 * upload triggers a fetch for the same space, and a successful fetch feeds updateRedDot.
 * updateRedDot turns a cached red dot on or off from today's show count and the time since the
 * last show.
 */
package cn.ab.xz.util;

import android.content.Context;

import com.jalvorix.mobao.android305.entity.RedDotEntity;
import com.jalvorix.mobao.android305.entity.ad.newad.GetAdShowInfo;
import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfo;
import com.jalvorix.mobao.android305.entity.ad.newad.UploadAdShowInfoRequest;
import com.jalvorix.mobao.android305.model.RedDotModel2;
import com.jalvorix.network.bean.InputBean;
import com.jalvorix.network.exception.OtherException;

import java.util.Date;

public class AdShowInfoModel {

    public static void uploadAdShowInfo(Context context, UploadAdShowInfoRequest request, UploadAdShowCallback callback) {
        // Built before the body so that a failure while preparing it can still be reported through
        // the same callback.
        UploadAdShowInfoCallback resultCallback = new UploadAdShowInfoCallback(callback, context, request);

        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getAdshowMimeType());
        inputBean.addHeader("Token", UserSession.getTokenStr(context));
        inputBean.setContentType("application/json;charset=UTF-8");
        // If setting the device id or serializing fails, nothing is posted and the callback gets
        // the failure.
        try {
            // The device number is written into the caller's request object before serializing, so
            // that request is changed in place.
            request.setDeviceNo(DeviceInfoUtil.getDeviceId(context));
            String json = JsonUtil.toJson(request);
            LogUtil.info("DogTvModel", json);
            inputBean.setBodyContent(json);
        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onOtherException(new OtherException());
            return;
        }

        HttpClient.post(ApiUrls.Endpoints.getUploadAdShowInfoUrl(), inputBean, UploadAdShowInfo.class, resultCallback);

    }



    /**
     * 获取广告展示信息
     */
    public static void fetchAdShowInfo(Context context, String spaceId, GetAdShowCallback callback) {
        // UploadAdShowInfoCallback calls this with a null callback; the red-dot update in
        // GetAdShowInfoCallback.onSuccess still runs before the adapter is reached.
        GetAdShowInfoCallback resultCallback =
                new GetAdShowInfoCallback(callback);

        InputBean inputBean = new InputBean();
        inputBean.addHeader("Accept-Version", ApiUrls.Endpoints.getAdshowMimeType());
        inputBean.addHeader("Token", UserSession.getTokenStr(context));
        inputBean.putQueryParam("spaceId", spaceId);

        HttpClient.get(ApiUrls.Endpoints.getAdShowInfoUrl(), inputBean, GetAdShowInfo.class, resultCallback);
    }


    /**
     * Does nothing unless the response, its show info, the red-dot cache, its map and the
     * middle-nav TV entry are all present. Both times must also parse, or the cache is left
     * unchanged and unsaved.
     */
    static void updateRedDot(GetAdShowInfo adShowInfo) {

        if (adShowInfo != null && adShowInfo.getAdShowInfo() != null
                && RedDotModel2.redDotCache != null && RedDotModel2.redDotCache.getMap() != null) {
            RedDotEntity redDotEntity = RedDotModel2.redDotCache.getMap().get(RedDotModel2.MIDDLE_NAV_TV_TYPE);
            if (redDotEntity != null) {
                LogUtil.debug("DogTvModel", "更新 狗狗TV 的红点状态");
                Date curTime = DateUtil.getServerTime(ZChatGlobals.context);
                Date lastShowTime = DateUtil.parseDateTimeSecond(adShowInfo.getAdShowInfo().getLastShowTime());
                if (curTime != null && lastShowTime != null) {

                    // The dot shows only with fewer than 32 shows today and at least 1800000 ms
                    // (30 minutes) since the last one. Example: 10 shows with the last one 45
                    // minutes ago shows the dot; 32 shows hides it whatever the time.
                    if (adShowInfo.getAdShowInfo().getTodayShowCount() < 32 && curTime.getTime() - lastShowTime.getTime() >= 1800000L) {
                        // 设置红点显示
                        redDotEntity.setNumber(0);
                        redDotEntity.setShow(true);
                    } else {
                        // 设置红点隐藏
                        redDotEntity.setShow(false);
                    }

                    // Saved in both branches, so a hidden state is persisted too.
                    RedDotModel2.saveCache();
                }
            }
        }
    }



    /**
     * Fixes SuccessCallback's type parameter for the fetch; the interface below does the same for
     * the upload.
     */
    public interface GetAdShowCallback extends SuccessCallback<GetAdShowInfo> {

    }

    public interface UploadAdShowCallback extends SuccessCallback<UploadAdShowInfo> {

    }
}
