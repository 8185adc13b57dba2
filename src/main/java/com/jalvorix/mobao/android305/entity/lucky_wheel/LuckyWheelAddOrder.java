/*
 * Plain holder for the result of placing a lucky-wheel order: an order ID, a message and an
 * integer status, each set and read through an accessor with no checks.
 */
package com.jalvorix.mobao.android305.entity.lucky_wheel;

public class LuckyWheelAddOrder {
    private String luckywheelorderid;
    private String message;
    /**
     * A primitive int, so it reads 0 when never set; this class defines no status codes to compare
     * it against.
     */
    private int orderstatus;

    public String getLuckywheelorderid() {
        return luckywheelorderid;
    }

    public String getMessage() {
        return message;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setLuckywheelorderid(String luckywheelorderid) {
        this.luckywheelorderid = luckywheelorderid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }
}
