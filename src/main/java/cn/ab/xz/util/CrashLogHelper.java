/*
 * Sends an exception to the Lantavo exception logger, tagged with the exception's class name. The
 * caller's parameter map goes with it, after the channel id is added to that same map.
 */
package cn.ab.xz.util;

import com.jalvorix.BehaviorStatistic.LantavoLogContext;
import com.jalvorix.mobao.android305.utils.Misc;

import java.util.LinkedHashMap;

public class CrashLogHelper {
    public static void logException(Thread t, Throwable ex, LinkedHashMap<String, Object> paramMap) {
        //一些通用的字段，自动添加到exception和pageview日志中
        paramMap.put("ChannelId", Misc.getChannelValue());
        String logContent = "";
        LantavoLogContext.getExceptionLogger().log(logContent, ex.getClass().getName(), t, ex, paramMap);
    }
}
