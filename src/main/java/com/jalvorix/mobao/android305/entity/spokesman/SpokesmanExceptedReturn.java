/*
 * Carries three strings, userName, amount and time, each with a getter; only time has a setter, so
 * code here can change only that value.
 */
package com.jalvorix.mobao.android305.entity.spokesman;

public class SpokesmanExceptedReturn {

    private String userName;
    private String amount;
    private String time;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
