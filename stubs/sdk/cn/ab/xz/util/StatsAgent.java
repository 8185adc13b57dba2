// Stand-in for the mobile analytics SDK's event and page agent; no analytics service is reached, nothing is recorded.
package cn.ab.xz.util;

import android.content.Context;

import java.util.Map;

public class StatsAgent {

    public static void onEvent(Context context, String eventId, Map values) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
