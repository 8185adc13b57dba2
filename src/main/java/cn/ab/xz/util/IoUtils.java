package cn.ab.xz.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes a stream, ignoring null and any error on close.
 */
public class IoUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
