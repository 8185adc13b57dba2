/*
 * Formats and parses dates with SimpleDateFormat patterns, building a new formatter on every call.
 * It also exposes two fixed patterns and a corrected server time obtained from DateUtil. The
 * public format and parse methods wrap format2 and parseOrThrow, adding null handling.
 */
package cn.ab.xz.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Produces text such as 2016-05-20T10:00:00.000+0800, with milliseconds and a numeric zone
     * offset.
     */
    private static SimpleDateFormat createIsoFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }
    
    public static String format2(Date date, String format) {
        // A new formatter on each call means no formatter instance is shared between threads. A
        // null date gives the empty string.
        return date == null ? "" : new SimpleDateFormat(format).format(date);
    }
    
    public static Date parseOrThrow(String date, String format) throws ParseException {
        // Throws ParseException on unparsable text; null text is not guarded here.
        return new SimpleDateFormat(format).parse(date);
    }
    
    public static String formatIso(Date when) {
        if (when == null) {
            return "";
        }
        return createIsoFormat().format(when);
    }

    /**
     * Server date-time text, for example "2016-05-20 10:00:00".
     */
    public static String getDefaultPattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /**
     * Date-time as shown to the user, for example "05月20日 10:00".
     */
    public static String getDisplayPattern() {
        return "MM月dd日 HH:mm";
    }

    public static String format(Date date, String pattern) {
        return format2(date, pattern);
    }

    /**
     * Null for null or unparsable text.
     */
    public static Date parse(String date, String pattern) {
        // Null returns null before any parsing, and a parse failure is logged and also returns
        // null.
        if (date == null) {
            return null;
        }
        try {
            return parseOrThrow(date, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The device time corrected by the stored server offset.
     */
    public static Date getServerDate(Context context) {
        return DateUtil.getServerTime(context);
    }
}
