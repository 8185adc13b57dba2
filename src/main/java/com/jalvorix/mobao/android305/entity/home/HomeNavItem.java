/*
 * Home page icon entry with public fields and four type labels; the labels are static but not
 * final, so they can be reassigned.
 */
package com.jalvorix.mobao.android305.entity.home;

/**
 * Desc: 首页图标
 */
public class HomeNavItem {

    public String type;

    public String url;

    public String name;

    public String gridId;

    public int iconId;

    public String iconUrl;

    public String packageName;

    public static String DOWNLOAD_TYPE = "download"; // 应用下载

    public static String SHARE_TYPE = "share"; // 分享应用

    public static String NATIVE_TYPE = "native";

    public static String WEB_TYPE = "web";

}
