/*
 * Mutable holder of a single int status, which starts at zero.
 */
package com.jalvorix.mobao.android305.entity;

public class LoginStatus {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
