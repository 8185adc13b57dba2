// Stand-in for the mobile analytics SDK's set-up calls; no analytics service is reached.
package cn.ab.xz.util;

import android.content.Context;

public class AnalyticsHelper {

    public static void init(Context context, String appKey) {
    }

    public static void setChannel(String channel) {
    }

    public static void setEnabled(boolean enabled) {
    }
}
