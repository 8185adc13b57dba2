/*
 * Item click handler for the welfare list. It takes the clicked activity entity, records an
 * "Activity" event with user and activity ids through StatLogger and StatisticsHelper, then opens
 * the entity's page in RefreshWebViewActivity or shows an alert. The path depends on
 * participation: users who have not joined get the URL with requestSource, joined users admitted
 * to enter get a participating flag, and joined users not admitted get the R.string.isJoin alert.
 * URL, title, thumbnail and list index travel in one Bundle under "WebviewBundelName".
 */
package cn.ab.xz.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorix.mobao.android305.R;
import com.jalvorix.mobao.android305.entity.UserActivityEntity;
import com.jalvorix.mobao.android305.presenter.BaseApplication;
import com.jalvorix.mobao.android305.presenter.activity.RefreshWebViewActivity;
import com.jalvorix.mobao.android305.presenter.activity.WelfareActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

public class WelfareItemClickListener implements AdapterView.OnItemClickListener {
    final WelfareActivity welfareActivity;

    public WelfareItemClickListener(WelfareActivity welfareActivity) {
        this.welfareActivity = welfareActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is offset by one, so position 1 maps to index 0 of the shared
        // static list; the same offset index is stored as ActivityPosition below.
        Object item = WelfareActivity.userActivityEntityList.get(position - 1);
        // Items that are not a UserActivityEntity are ignored entirely, with no logging and no
        // navigation.
        if (item instanceof UserActivityEntity) {
            UserActivityEntity entity = (UserActivityEntity) item;
            // Both statistics maps carry the same three values in insertion order; StatLogger also
            // gets an empty first argument.
            LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
            params.put("userId", UserSecretInfoUtil.getUserId());
            params.put("ActivityId", entity.getActivityId());
            params.put("ActivityName", entity.getActivityName());
            StatLogger.log("", "Activity", params);

            LinkedHashMap<String, Object> stParams = new LinkedHashMap<String, Object>();
            stParams.put("userId", UserSecretInfoUtil.getUserId());
            stParams.put("ActivityId", entity.getActivityId());
            stParams.put("ActivityName", entity.getActivityName());
            StatisticsHelper.logEvent("Activity", stParams);

            // On this path requestSource "1" is added and no participating flag is sent.
            if (entity.getUserJoin() == UserActivityEntity.NOT_PARTICIPATING) {// 未参加
                Bundle webViewBundle = new Bundle();
                LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
                urlParams.put("userId", UserSecretInfoUtil.getUserId());
                urlParams.put("activityId", entity.getActivityId() + "");
                urlParams.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
                urlParams.put("requestSource", "1");

                // The LinkedHashMap keeps userId, activityId, deviceId and requestSource in the
                // order they were put when handed to UrlUtil.buildUrl with the entity's base URL.
                String activityUrl = UrlUtil.buildUrl(entity.getActivityUrl(), urlParams);
                webViewBundle.putString("WEB_VIEW_LOAD_URL", activityUrl);
                webViewBundle.putString("WEB_VIEW_TITLE", entity.getActivityName());
                webViewBundle.putInt("ActivityPosition", position - 1);
                webViewBundle.putString("WEB_VIEW_BUNDLE_THUMB_URL", entity.getActivityBgImageUrl());

                Intent intent = new Intent(welfareActivity, RefreshWebViewActivity.class);
                intent.putExtra("WebviewBundelName", webViewBundle);
                welfareActivity.startActivity(intent);
            } else {
                // ADMIT_ENTER is unboxed with intValue, so the comparison is by value, not by
                // object identity.
                if (entity.getIsEnter() == UserActivityEntity.ADMIT_ENTER.intValue()) {// 已参加并且可在活动中进行操作
                    Bundle webViewBundle = new Bundle();
                    LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
                    urlParams.put("userId", UserSecretInfoUtil.getUserId());
                    urlParams.put("activityId", entity.getActivityId() + "");
                    // For joined users, participating carries HAS_PARTICIPATING in place of
                    // requestSource; the rest of the bundle matches the other branch.
                    urlParams.put("participating", UserActivityEntity.HAS_PARTICIPATING + "");
                    urlParams.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
                    String activityUrl = UrlUtil.buildUrl(entity.getActivityUrl(), urlParams);
                    webViewBundle.putString("WEB_VIEW_LOAD_URL", activityUrl);
                    webViewBundle.putString("WEB_VIEW_TITLE", entity.getActivityName());
                    webViewBundle.putString("WEB_VIEW_BUNDLE_THUMB_URL", entity.getActivityBgImageUrl());
                    webViewBundle.putInt("ActivityPosition", position - 1);
                    Intent intent = new Intent(welfareActivity, RefreshWebViewActivity.class);
                    intent.putExtra("WebviewBundelName", webViewBundle);
                    welfareActivity.startActivity(intent);
                } else {
                    // Joined but not admitted: no page opens and only the isJoin string resource
                    // is alerted.
                    Misc.alert(R.string.isJoin);
                }
            }
        }
    }
}
