package cn.ab.xz.util;

public class AppConstants {
    /**
     * The page size a category's app list asks the store for (the list request's pagesize): 30
     * apps, as SelectActivity's list asks.
     */
    public static String defaultSort = "30";
}
