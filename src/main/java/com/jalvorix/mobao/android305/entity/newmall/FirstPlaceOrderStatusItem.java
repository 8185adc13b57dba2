/*
 * Holds a user id and two time values, all kept as plain strings with no parsing.
 */
package com.jalvorix.mobao.android305.entity.newmall;

public class FirstPlaceOrderStatusItem {

    public String userId;
    public String firstBuyTime;
    public String createTime;

}
