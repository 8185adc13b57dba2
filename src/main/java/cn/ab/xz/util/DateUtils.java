package cn.ab.xz.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static SimpleDateFormat createIsoFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }
    
    public static String format2(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format).format(date);
    }
    
    public static Date parse2(String date, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(date);
    }
    
    public static String formatIso(Date when) {
        if (when == null) {
            return "";
        }
        return createIsoFormat().format(when);
    }
}
