/*
 * Ad unit and app ID strings for several ad providers, grouped by provider and placement, with no
 * logic of their own.
 */
package com.jalvorix.mobao.android305.entity.gdtConstants;

public class ThirdAdConstant {

    /**
     * These are static final String literals, so they are compile-time constants that javac copies
     * into each class that reads them; after changing a value, every dependent class must be
     * recompiled.
     */
    public static final String GDT_SPLASH_AD_ID = "7623_12345678901231";
    public static final String GDT_INTERSTITIAL_AD_ID = "7623_12345678901232";
    public static final String BAIDU_SPLASH_AD_ID = "7623_12345678901233";
    public static final String BAIDU_INTERSTITIAL_ID = "7623_12345678901234";

    public static final String WINA_SPLASH_AD_ID = "7623_12345678901235";


    //广点通
    public static final String GDT_LAUNCHER_SPLASH_AD = "1050711214202397";
    public static final String GDT_SCREEN_ON_SPLASH_AD = "8020119234302431";
    public static final String GDT_DOG_TV_INTERSTITIAL_AD = "7000712204204434";  //旺财TV电视版插屏广告
    public static final String GDT_SIGN_INTERSTITIAL_HALF_AND_FULL_AD = "7010019264805433";  //签到插屏广告 支持半屏与全屏


    /**
     * Holds the same string as GDT_SIGN_INTERSTITIAL_HALF_AND_FULL_AD, so code comparing IDs by
     * value cannot tell the two apart.
     */
    public static final String GDT_SIGN_INTERSTITIAL_ONLY_HALF = "7010019264805433";  //签到插屏广告 半屏

    public static final String GDT_SCREEN_ON_INTERSTITIAL_AD = "8010614204100485";
    public static final String GDT_SIGN_LUCKY_MONEY_SPLASH_AD = "9030910274500412";  //签到手气红包广告



    //万通
    public static final String WINA_SCREEN_ON_SPLASH_AD = "a10001"; //息屏
    /**
     * This and the other two WINA placement constants beside it share one value, so a lookup by
     * value cannot tell which placement is meant.
     */
    public static final String WINA_LAUNCHER_SPLASH_AD = "a10001";//开屏
    public static final String WINA_SIGN_INTERSTITAL_AD = "a10001"; //签到插屏

    //列表原生广告位id
    public static final String GDT_NATIVE_ACTIVITY_LIST_AD = "7080819226402049";




    //百度
    public static final String BAIDU_SIGN_SPLASH_AD = "2468662";
    public static final String BAIDU_SIGN_INTERSTITAL_AD = "2468667";
    public static final String BAIDU_DOG_TV_INTERSTITIAL_AD = "2562297";
    public static final String BAIDU_SCREEN_ON_SPLASH_AD = "2454543";
    public static final String BAIDU_LAUNCHER_SPLASH_AD = "2454544";
    public static final String BAIDU_TV_PREROLL_AD = "2488916";
    public static final String BAIDU_TV_BANNER_AD = "2535124";
    public static final String BAIDU_NEW_MARKET_NATIVE_AD = "2682955";
    public static final String BAIDU_NATIVE_APP_WALL_AD = "2465602";

    public static final String BAIDU_SCREEN_ON_INTERSTITIAL_AD = "2454547";



    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String NativePosID = "5000709048439488";
    public static final String BannerPosID = "9079537218417626401";
    public static final String GridAppWallPosID = "5080002965059637";
    public static final String GDT_NATIVE_APP_WALL_AD = "8090313286801130";


}
