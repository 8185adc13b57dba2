/*
 * Forwards a tag and an ordered key/value map to a static basicLogInfo method of a class found by
 * name through reflection, so this package needs no compile-time link to that class.
 */
package cn.ab.xz.util;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class BasicLogReporter {
    // 通过反射调用宿主应用的日志方法
    public static void logBasicInfo(String tag, LinkedHashMap<String, Object> map) {
        // Each lookup or invocation failure is only printed; the caller never sees an exception,
        // and that log entry is dropped.
        try {
            Class<?> miscClass = Class.forName("com.jalvorix.mobao.android305.utils.Misc");
            try {
                Method m = miscClass.getMethod("basicLogInfo", String.class,
                        LinkedHashMap.class);
                try {
                    m.invoke(null, tag, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
