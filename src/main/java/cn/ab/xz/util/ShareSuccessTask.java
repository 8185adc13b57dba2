/*
 * Runs after a QQ share completes and chooses what to do from the current share channel and the
 * last request code. For content shares it only shows a success alert. For other channels it also
 * reports the share event, logs it for scoring, picks the share text entity for a friend or QQ
 * Zone share, records that entity in DataCache, and logs statistics with the user id, share id and
 * group id.
 */
package cn.ab.xz.util;

import com.jalvorix.mobao.android305.entity.ShareTextEntity;
import com.jalvorix.mobao.android305.entity.dogsdk.DogEvent;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.BaseActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSuccessTask implements Runnable {

    final BaseActivity.BaseUiListener listener;

    public ShareSuccessTask(BaseActivity.BaseUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ShareTextEntity shareTextEntity;
        // A channel name containing ShareContent only alerts success; no reporting or statistics
        // follow.
        if (ShareManager.currentShareChannel
                .contains("ShareContent")) {
            // Request code 10103 marks a QQ friend share and 10104 a QQ Zone share; any other code
            // shows no alert.
            if (BaseActivity.getLastRequestCode() == 10103) {
                Misc.alert("QQ好友分享成功");
            } else if (BaseActivity.getLastRequestCode() == 10104) {
                Misc.alert("QQ空间分享成功");
            }
        } else {
            Hashtable<Integer, ShareTextEntity> shareTextEntityHashTable = ShareActivityManager
                    .loadShareTexts();
            // The CODE_5 entity is the default, so when the request code matches neither branch,
            // the friend-share text is used for the records below.
            shareTextEntity = shareTextEntityHashTable
                    .get(ShareConstants.CODE_5);
            if (BaseActivity.getLastRequestCode() == 10103) {
                Misc.alert("QQ好友分享成功");
                String userId = UserSecretInfoUtil.getUserId();
                // jsonBody holds the customer and event ids, and jsonArray holds the user id and
                // the share target; both go to ShareReportTask, which is started with execute().
                Map<String, Object> jsonBody = new HashMap<String, Object>();
                ArrayList<String> jsonArray = new ArrayList<String>();
                jsonBody.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
                jsonBody.put(DogEvent.EventIdKey, DogEvent.ShareEvent);
                jsonArray.add(userId);
                jsonArray.add(DogEvent.QQ_SHARE);
                ShareReportTask qqShareTask = new ShareReportTask(
                        BaseApplication.getContext(), jsonBody, jsonArray);
                qqShareTask.execute();

                ScoreLoader.logEvent(ShareConstants.CODE_5, "QQ好友分享成功");
                shareTextEntity = shareTextEntityHashTable
                        .get(ShareConstants.CODE_5);
                // When the loaded table lacks the entry, ShareActivityManager.getShareTextEntity
                // supplies it.
                if (shareTextEntity == null) {
                    shareTextEntity = ShareActivityManager
                            .getShareTextEntity(ShareConstants.CODE_5);
                }
            } else if (BaseActivity.getLastRequestCode() == 10104) {
                Misc.alert("QQ空间分享成功");
                String userId = UserSecretInfoUtil.getUserId();
                Map<String, Object> jsonBody = new HashMap<String, Object>();
                ArrayList<String> jsonArray = new ArrayList<String>();
                jsonBody.put(DogEvent.CustomerIdKey, DogEvent.CustomerId);
                jsonBody.put(DogEvent.EventIdKey, DogEvent.ShareEvent);
                jsonArray.add(userId);
                jsonArray.add(DogEvent.QQ_ZONE);
                ShareReportTask qqShareTask = new ShareReportTask(
                        BaseApplication.getContext(), jsonBody, jsonArray);
                qqShareTask.execute();

                // The QQ Zone branch uses CODE_6 for both scoring and the share text, where the
                // friend branch uses CODE_5.
                ScoreLoader.logEvent(ShareConstants.CODE_6, "QQ空间分享成功");
                shareTextEntity = shareTextEntityHashTable
                        .get(ShareConstants.CODE_6);
                if (shareTextEntity == null) {
                    shareTextEntity = ShareActivityManager
                            .getShareTextEntity(ShareConstants.CODE_6);
                }
            }

            // The chosen entity is recorded, then its id and group id are logged twice: once
            // through StatLogger and once through StatisticsHelper, each with its own map.
            DataCache.record(shareTextEntity);
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("userId", UserSecretInfoUtil.getUserId());
            params.put("shareId", shareTextEntity.getId());
            params.put("shareGroupId", shareTextEntity.getGroupId());
            StatLogger.log("", "QQShareSuccess", params);
            LinkedHashMap params2 = new LinkedHashMap();
            params2.put("userId", UserSecretInfoUtil.getUserId());
            params2.put("shareId", shareTextEntity.getId());
            params2.put("shareGroupId", shareTextEntity.getGroupId());
            StatisticsHelper.logEvent("QQShareSuccess", params2);
        }
    }

}
