package cn.ab.xz.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date patterns of the chat screens, one SimpleDateFormat per thread each (the class is not thread
 * safe), and the times they are compared with.
 */
public class TimeFormatter {

    /** Birthdays as the server keeps them. */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = pattern("yyyy-MM-dd");
    public static final ThreadLocal<SimpleDateFormat> BIRTHDAY_FORMAT = pattern("yyyy-MM-dd");
    /** Last message time in the friend list. */
    public static final ThreadLocal<SimpleDateFormat> MESSAGE_TIME_FORMAT = pattern("MM-dd HH:mm");
    /** Conversation list: time of day, or the day for older messages. */
    public static final ThreadLocal<SimpleDateFormat> timeFormat = pattern("HH:mm");
    public static final ThreadLocal<SimpleDateFormat> dateFormat = pattern("MM-dd");
    /** Message bubbles: time of day for today's messages, day and time for older ones. */
    public static final ThreadLocal<SimpleDateFormat> todayTimeFormat = pattern("HH:mm");
    public static final ThreadLocal<SimpleDateFormat> earlierDateFormat = pattern("MM-dd HH:mm");
    /** Diamond bills and recharge records. */
    public static final ThreadLocal<SimpleDateFormat> billDateFormat = pattern("yyyy-MM-dd HH:mm");
    public static final ThreadLocal<SimpleDateFormat> recordDateFormat = pattern("yyyy-MM-dd HH:mm");

    private static ThreadLocal<SimpleDateFormat> pattern(final String pattern) {
        return new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern);
            }
        };
    }

    public static Date now() {
        return new Date();
    }

    /** Midnight at the start of today. */
    public static Date getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * A server time with milliseconds shown to the minute, as the album shows upload times; text
     * that does not parse is shown as it is.
     */
    public static String formatTime(String serverTime) {
        Date date = DateUtil.parseDateTimeMillis(serverTime);
        return date == null ? serverTime : DateUtil.formatDate(date, DateUtil.dateMinuteFormat());
    }
}
