package cn.ab.xz.util;

public class AppStoreConstants {
    /**
     * Status codes are strings and are compared as text, not as numbers.
     */
    public static String STATUS_ZERO = "0";
    public static String STATUS_ONE = "1";
    public static String STATUS_TWO = "2";
    public static String STATUS_THREE = "3";
    public static String STATUS_FOUR = "4";

    /**
     * Same value as STATUS_ONE, so either one matches.
     */
    public static String STATUS_ONE_ALT = "1";

    /**
     * Seconds, held as a string like the other values.
     */
    public static String TIMEOUT_SECONDS = "30";

    public static String PLATFORM_ANDROID = "Android";

    public static String CHANNEL_ID_HEADER = "ChannelId";

    public static String ACCEPT_VERSION_HEADER = "Accept-Version";

    public static String ACCEPT_MIME_TYPE = "com.example.appstore+json;1.0";

    /**
     * The list SelectActivity pages through: the recommended subject (issubject "1"), which spans
     * the store rather than one category (categoryid "0").
     */
    public static String LIST_TYPE = "0";
    public static String LIST_CATEGORY = "1";
}
