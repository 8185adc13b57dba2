// Stand-in for the lock-screen SDK's behaviour log: writes the event to the app's event log.
package cn.app.lock.common;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;

import java.util.LinkedHashMap;

public class EventLogger {

    public static void log(String appName, String eventName, LinkedHashMap<String, Object> params) {
        LantavoLogContext.getEventLogger().log(appName, eventName, params);
    }
}
