// Stand-in for the lock-screen SDK's event counter: hands the event to the app's statistics.
package cn.app.lock.common;

import cn.ab.xz.util.StatisticsHelper;

import java.util.HashMap;

public class StatisticsUtils {

    public static void onEvent(String event) {
        StatisticsHelper.logEvent(event, new HashMap<String, String>());
    }
}
