package cn.ab.xz.util;

import java.util.Date;

/**
 * Dates of the income history: query bounds as ISO text, bill times parsed from the server's
 * ISO text with milliseconds, and days as "yyyy-MM-dd".
 */
public class DateHelper {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The ISO text of date moved by the given number of days (negative for earlier).
     */
    public static String addDays(Date date, int days) {
        return DateUtil.formatIso(new Date(date.getTime() + days * DAY_MILLIS));
    }

    public static String toDateString(Date date) {
        return DateUtil.formatIso(date);
    }

    public static Date toDate(String text) {
        return DateUtil.parseIsoMillis(text);
    }

    public static String toDayString(Date date) {
        return DateUtil.formatDay(date);
    }
}
