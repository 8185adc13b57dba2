package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a statistics event to the event log, which the log upload task later sends.
 */
public class StatLogger {

    public static void log(String appName, String eventName, Map<String, ?> params) {
        LinkedHashMap<String, Object> args = new LinkedHashMap<>();
        if (params != null) {
            args.putAll(params);
        }
        LantavoLogContext.getEventLogger().log(appName, eventName, args);
    }
}
