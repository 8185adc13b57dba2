/*
 * Formats and parses java.util.Date values with SimpleDateFormat patterns, and answers calendar
 * questions: same day, today, whole years between two dates, and whether two dates lie within
 * three days. The formatter getters build a new instance on every call, and the other helpers
 * build their own formatters. Most single-argument parsers return null for null or empty text and
 * for text that fails to parse. parseDate returns the current time on failure, and
 * parseChineseDate returns a placeholder. All calendar arithmetic uses the default time zone and
 * locale.
 */
package cn.ab.xz.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static String minuteFormat = "mm";
    private static final SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final SimpleDateFormat isoFormatterZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final SimpleDateFormat isoFormatterOffset = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    /**
     * Returns a new instance on each call. isoFormat, isoFormatZ and isoFormatOffset all use this
     * same pattern, in which Z stands for a numeric zone offset such as +0800.
     */
    public static SimpleDateFormat isoFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public static SimpleDateFormat isoFormatZ() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public static SimpleDateFormat isoFormatOffset() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    /**
     * Same as isoFormat but without the zone, so text is read and written in the default time
     * zone.
     */
    public static SimpleDateFormat isoFormatMillis() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    public static SimpleDateFormat dateTimeMillisFormat() {
        // A single S still prints every millisecond digit, for example 5 ms as 5 and 250 ms as
        // 250.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
    }

    public static SimpleDateFormat chineseMonthDayTimeFormat() {
        return new SimpleDateFormat("MM月dd日 HH:mm");
    }

    public static SimpleDateFormat dateMinuteFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    public static SimpleDateFormat dateTimeSecondFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static SimpleDateFormat chineseDateFormat() {
        return new SimpleDateFormat("yyyy年MM月dd日");
    }

    public static SimpleDateFormat weekTimeFormat() {
        return new SimpleDateFormat("EE HH:mm");
    }

    public static String epochTimeString() {
        // Date(0) is the Unix epoch, shown through isoFormat with the local offset.
        Date epochTime = new Date(0);
        return DateUtil.isoFormat().format(epochTime);
    }

    public static String formatDate(Date date, SimpleDateFormat dateFormat) {
        // Any formatting exception, including one caused by a null date, is logged and gives the
        // empty string.
        String dateStr = "";
        try {
            dateStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    public static Date parseDate(String strDate, SimpleDateFormat dateFormat) {
        // The result starts as the current time, so unparseable text returns now rather than null.
        Date date = new Date();
        try {
            date = dateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;

    }

    public static boolean isSameDay(Date d1, Date d2) {
        String d1Str = formatDay(d1);
        String d2Str = formatDay(d2);

        // The days are compared as yyyy-MM-dd strings in the default time zone. A null date makes
        // formatDay return null, so the result is false.
        return d1Str != null && !TextUtils.isEmpty(d1Str)
                && d2Str != null && !TextUtils.isEmpty(d2Str)
                && d1Str.equals(d2Str);
    }

    public static int yearsBetween(Date d1, Date d2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(d2);

        // This is the raw year difference, d1 minus d2. Next, the d1 calendar is moved into d2's
        // year to test whether d1's month, day and time come strictly after d2's.
        int result = calendar.get(Calendar.YEAR) - otherCalendar.get(Calendar.YEAR);

        calendar.set(Calendar.YEAR, otherCalendar.get(Calendar.YEAR));

        // Example: with d2 in year Y and d1 in year Y+20, the result is 20 when d1 falls later in
        // the year than d2. It is 19 when d1 falls earlier or at the identical month, day and
        // time.
        if (!calendar.after(otherCalendar)) {
            result = result - 1;
        }

        return result;
    }

    /**
     * 判断是否在当月的指定月份之前
     *
     * @param curMonth 当月的月份，从0(1月份)开始
     */
    public static boolean isBeforeMonthStart(Date now, int curMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Builds 00:00:00 on day 1 of curMonth in the year of now. For curMonth 0 to 11, the
        // result is true only when now lies in an earlier month of that same year.
        calendar.set(Calendar.MONTH, curMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Date monthFirst = calendar.getTime();
        return now.before(monthFirst);
    }

    public static boolean isWithinThreeDays(Date startDate, Date endDate) {
        // 3*24*60*60*1000 is 259,200,000 ms. Because the difference is absolute, argument order
        // does not matter, and dates exactly three days apart give false.
        return Math.abs(endDate.getTime() - startDate.getTime()) < 3 * 24 * 60 * 60 * 1000L;
    }

    public static Date getServerTime(Context context) {
        // This millisecond offset is added to the device clock, so a stored value of 0 returns
        // plain local time.
        long TIME_ERROR = AppConfigUtil.getLong(context, "time_configure", "TIME_ERROR", 0L);

        Date date = new Date();
        date.setTime(date.getTime() + TIME_ERROR);

        return date;
    }


    public static boolean isToday(Date compareTime) {

        if (compareTime == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        // Rebuilds today's date at 00:00:00 in the default zone. The six-field set leaves
        // milliseconds untouched, which is why the next line clears them.
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long begin = calendar.getTimeInMillis();
        long end = begin + 24 * 60 * 60 * 1000L;

        // The lower bound is inclusive and the upper bound exclusive, so exactly today's midnight
        // counts as today. The window is a fixed 86,400,000 ms.
        if (!compareTime.before(new Date(begin)) && compareTime.before(new Date(end))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for null or empty text, and, after logging, for text that does not match the
     * ISO pattern with a numeric offset.
     */
    public static Date parseDateTime(String text) {
        Date date = null;
        if (text == null || text.isEmpty()) {
            return date;
        }

        SimpleDateFormat simpleDateFormat = isoFormatZ();

        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDateTimeMillis(String text) {
        Date date = null;
        if (text == null || text.isEmpty()) {
            return date;
        }

        SimpleDateFormat simpleDateFormat = dateTimeMillisFormat();

        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * isoFormatOffset has the same pattern as isoFormatZ, so this accepts exactly what
     * parseDateTime accepts.
     */
    public static Date parseDateTimeOffset(String text) {
        Date date = null;
        if (text == null || text.isEmpty()) {
            return date;
        }

        SimpleDateFormat simpleDateFormat = isoFormatOffset();

        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDateTimeSecond(String text) {
        Date date = null;
        if (text == null || text.isEmpty()) {
            return date;
        }

        SimpleDateFormat simpleDateFormat = dateTimeSecondFormat();

        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDay(String text) {
        Date date = null;
        if (text == null || text.isEmpty()) {
            return date;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * text must parse as in parseDateTime; a null date from it makes format throw.
     */
    public static String formatChineseDateTime(String text) {
        Date date = parseDateTime(text);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * The pattern has no zone, so the text is read as local time.
     */
    public static Date parseIsoMillis(String text) {
        Date date = null;

        if (text == null || text.isEmpty()) {
            return date;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        try {
            date = format.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Re-renders a date written like the pattern below as yyyy-MM-dd, padding a single-digit month
     * or day to two digits. Unparseable text gives the dash placeholder instead of null.
     */
    public static String parseChineseDate(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
        String day = "";
        try {
            day = formatDay(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            day = "---年--月--日";
        }

        return day;
    }

    /**
     * Unlike the one-line helpers below, formatChineseDay and formatTime return the empty string
     * rather than null for a null date.
     */
    public static String formatChineseDay(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(date);
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String formatDateTimeMillis(Date date) {
        return date == null ? null : DateUtil.dateTimeMillisFormat().format(date);
    }

    public static String formatChineseDateDefault(Date date) {
        return date == null ? null : DateUtil.chineseDateFormat().format(date);
    }

    public static String formatIsoOffset(Date date) {
        return date == null ? null : DateUtil.isoFormatZ().format(date);
    }

    public static String formatDateTimeSecond(Date date) {
        return date == null ? null : DateUtil.dateTimeSecondFormat().format(date);
    }

    public static String formatIso(Date date) {
        return date == null ? null : isoFormat().format(date);
    }

    /**
     * This yyyy-MM-dd text is what isSameDay compares and what parseChineseDate returns.
     */
    public static String formatDay(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatHourMinute(Date date) {
        return date == null ? null : new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatChineseMonthDayTime(Date date) {
        return date == null ? null : new SimpleDateFormat("MM月dd日 HH:mm").format(date);
    }
}
