/*
 * Each method opens the file by its name in private mode, so callers using the same name and key
 * share one value. Reads hand back the caller's default when the key is absent. putBoolean commits
 * at once and reports success, while the other writes apply in the background and return nothing.
 * The get and put overloads pass straight through to the int and long methods.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the named SharedPreferences file. Doubles are kept as their string
 * form.
 */
public class AppConfigUtil {

    private static SharedPreferences prefs(Context context, String name) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return prefs(context, name).getBoolean(key, defValue);
    }

    /**
     * Unlike the other put methods, this commits synchronously and returns whether the write
     * reached storage.
     */
    public static boolean putBoolean(Context context, String name, String key, boolean value) {
        return prefs(context, name).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return prefs(context, name).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return prefs(context, name).getLong(key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static double getDouble(Context context, String name, String key, double defValue) {
        // The value is read as a string because putDouble stores it as one, so a key written by
        // putInt or putLong would not read here.
        String value = prefs(context, name).getString(key, null);
        if (value == null) {
            return defValue;
        }
        // Both a missing key and text that does not parse, such as "abc", give defValue.
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putDouble(Context context, String name, String key, double value) {
        // Double.toString keeps the full value, so 0.1 is stored as "0.1" and read back exactly by
        // getDouble.
        putString(context, name, key, Double.toString(value));
    }

    /**
     * The overload is chosen by the type of defValue, so get(c, n, k, 5) reads an int and get(c,
     * n, k, 5L) reads a long; a key must be read as the type it was written with.
     */
    public static int get(Context context, String name, String key, int defValue) {
        return getInt(context, name, key, defValue);
    }

    public static long get(Context context, String name, String key, long defValue) {
        return getLong(context, name, key, defValue);
    }

    public static void put(Context context, String name, String key, int value) {
        putInt(context, name, key, value);
    }

    public static void put(Context context, String name, String key, long value) {
        putLong(context, name, key, value);
    }

    public static void clearPreferences(Context context, String name) {
        // Removes every key in the named file, applied in the background.
        prefs(context, name).edit().clear().apply();
    }
}
