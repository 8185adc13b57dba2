package cn.ab.xz.util;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON text for objects and lists, through JsonUtil. Text that does not parse throws
 * IllegalArgumentException.
 */
public class JsonHelper {

    public static String toJSONString(Object object) {
        return JsonUtil.toJson(object);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JsonUtil.fromJson(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A JSON array as a list of clazz; null for null or empty text.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        T[] items = (T[]) parseObject(json, Array.newInstance(clazz, 0).getClass());
        return items == null ? null : new ArrayList<T>(Arrays.asList(items));
    }
}
