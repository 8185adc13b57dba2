package cn.ab.xz.util;

import android.util.Base64;

/**
 * Base64 text for binary data, without line breaks.
 */
public class Base64Codec {

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(char[] text) {
        return Base64.decode(new String(text), Base64.DEFAULT);
    }
}
