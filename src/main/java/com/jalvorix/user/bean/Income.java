package com.jalvorix.user.bean;

import java.io.Serializable;

/**
 * Serializable record of one income entry: an int type code, an amount as a double, and its
 * creation time as a string.
 */
public class Income implements Serializable {

    private int type;
    private double amount;
    private String created;

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }
}
