/*
 * Static values used when reporting events: a customer ID, numeric event IDs, two key names and
 * share channel labels. Every field is public static but not final, so any code can reassign it at
 * runtime and readers see the current value.
 */
package com.jalvorix.mobao.android305.entity.dogsdk;

/**
 * Desc:埋点标签管理类
 */
public class DogEvent {

    //客户ID
    public static String CustomerId = "YOUR_CUSTOMER_ID";

    //事件ID
    public static int ShareEvent = 208;  // 转发统计

    public static int WithdrawEvent = 209;// 提现埋点

    public static int FirstRunEvent = 999; // 第一次启动（推广）

    /**
     * Typed as Object, so it holds a boxed Integer and readers must cast it before using it as a
     * number.
     */
    public static Object FirstRunEvent2 = 213; // 第一次启动

    //key配置
    public static String CustomerIdKey = "atscu";

    public static String EventIdKey = "atsev";

    //不要在改动我
    public static String WB_SHARE = "WB_share"; // 微博分享

    public static String WX_FRIEND = "WX_friend"; //微信好友

    public static String WX_CIRCLE = "WX_circle"; //微信朋友圈

    public static String QQ_SHARE = "QQ_share";  //QQ分享

    public static String QQ_ZONE = "QQ_zone"; // QQ空间

}
