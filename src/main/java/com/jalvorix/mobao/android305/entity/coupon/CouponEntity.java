/*
 * Read-only coupon record: an int userdraw code, couponName, a double couponValue, a description
 * and an endTime string.
 */
package com.jalvorix.mobao.android305.entity.coupon;

public class CouponEntity {

    private int userdraw;
    private String couponName;
    private double couponValue;
    private String description;
    private String endTime;

    /**
     * Named values for userdraw; the field's default of 0 equals USABLE_USERDRAW.
     */
    public static final int USABLE_USERDRAW = 0;
    public static final int UNUSABLE_USERDRAW = 1;

    public int getUserdraw() {
        return userdraw;
    }

    public String getCouponName() {
        return couponName;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }
}
