package cn.ab.xz.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * JSON to and from the entity classes, field by field under the fields' own names.
 */
public class JsonUtil {
    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Members marked @Exposed(enabled = false) are left out.
            Exposed exposed = f.getAnnotation(Exposed.class);
            return exposed != null && !exposed.enabled();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Text that is not JSON of that shape throws IOException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws IOException {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
