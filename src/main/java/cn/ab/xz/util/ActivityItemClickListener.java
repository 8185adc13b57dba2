/*
 * Handles taps on the activities list. A tap on a user activity logs the tap to two statistics
 * sinks, then picks the web page to open from the user's join and enter state. Each opened page
 * gets the activity URL with query parameters, its title, its thumbnail and its list index, passed
 * to RefreshWebViewActivity in a bundle. A tap on a native ad is passed to the ad and logged.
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
import com.jalvorix.mobao.android305.presenter.activity.user.ActivitiesActivity;
import com.jalvorix.mobao.android305.utils.Misc;
import com.jalvorix.mobao.android305.utils.UserSecretInfoUtil;

import java.util.LinkedHashMap;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesDataCallback outer;

    ActivityItemClickListener(ActivitiesDataCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one higher than indexes into getActivityItems, so position 1 selects
        // item 0.
        Object object = ActivitiesActivity.getActivityItems().get(position - 1);
        if (object instanceof UserActivityEntity) {
            UserActivityEntity activity = (UserActivityEntity) object;
            LinkedHashMap<String, Object> activityMap = new LinkedHashMap<String, Object>();
            // The same three fields go to StatLogger and to StatisticsHelper, each through its own
            // map.
            activityMap.put("userId",
                    UserSecretInfoUtil.getUserId());
            activityMap.put("ActivityId", activity.getActivityId());
            activityMap.put("ActivityName", activity.getActivityName());
            StatLogger.log("", "Activity", activityMap);

            LinkedHashMap<String, Object> properties = new LinkedHashMap<String, Object>();
            properties.put("userId",
                    UserSecretInfoUtil.getUserId());
            properties.put("ActivityId", activity.getActivityId());
            properties.put("ActivityName", activity.getActivityName());
            StatisticsHelper.logEvent("Activity", properties);

            // Not joined yet opens the page with requestSource 1; admitted to enter opens it
            // marked as participating; any other state only shows a message.
            if (activity.getUserJoin() == UserActivityEntity.NOT_PARTICIPATING) {

                Bundle bundle = new Bundle();
                LinkedHashMap<String, String> mapStr = new LinkedHashMap<String, String>();
                mapStr.put("userId", UserSecretInfoUtil.getUserId());
                // Appending an empty string turns the ID into its text form for the string-only
                // map.
                mapStr.put("activityId", activity.getActivityId() + "");
                mapStr.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));
                mapStr.put("requestSource", "1");
                bundle.putString("WEB_VIEW_LOAD_URL",
                        UrlUtil
                                .buildUrl(activity.getActivityUrl(), mapStr));
                bundle.putString("WEB_VIEW_TITLE", activity.getActivityName());
                // The stored index is position minus one, the same index used to read the item
                // above.
                bundle.putInt("ActivityPosition", position - 1);
                bundle.putString("WEB_VIEW_BUNDLE_THUMB_URL", activity
                        .getActivityBgImageUrl());

                Intent intent = new Intent(outer.activity,
                        RefreshWebViewActivity.class);
                intent.putExtra("WebviewBundelName", bundle);
                outer.activity.startActivity(intent);
            } else if (activity.getIsEnter() == UserActivityEntity.ADMIT_ENTER) {

                Bundle bundle = new Bundle();
                LinkedHashMap<String, String> mapStr = new LinkedHashMap<String, String>();
                mapStr.put("userId", UserSecretInfoUtil.getUserId());
                mapStr.put("activityId", activity.getActivityId() + "");

                // The participating value is the HAS_PARTICIPATING constant in text form.
                mapStr.put("participating", UserActivityEntity.HAS_PARTICIPATING + "");
                mapStr.put("deviceId", DeviceInfoUtil.getDeviceId(BaseApplication.getContext()));

                bundle.putString("WEB_VIEW_LOAD_URL",
                        UrlUtil
                                .buildUrl(activity.getActivityUrl(), mapStr));
                bundle.putString("WEB_VIEW_TITLE",
                        activity.getActivityName());
                bundle.putString("WEB_VIEW_BUNDLE_THUMB_URL",
                        activity.getActivityBgImageUrl());
                bundle.putInt("ActivityPosition", position - 1);
                Intent intent = new Intent(outer.activity,
                        RefreshWebViewActivity.class);
                intent.putExtra("WebviewBundelName", bundle);
                outer.activity.startActivity(intent);

            } else {
                // Reached when the user has joined but entry is not admitted.
                Misc.alert(R.string.isJoin);

            }
        } else if (object instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) object;
            nativeAd.onAdClicked(view);
            Misc.basicLogThirdAdClickedInfo("GdtActivityAd", null);
        }

    }

}
