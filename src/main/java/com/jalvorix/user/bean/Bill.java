/*
 * Read-only record of one bill: an order number, a description, an amount as a double, and the
 * creation time kept as a string.
 */
package com.jalvorix.user.bean;

public class Bill {

    private String orderNo;
    private String desc;
    private double amount;
    private String created;

    public String getOrderNo() {
        return orderNo;
    }

    public String getDesc() {
        return desc;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }
}
