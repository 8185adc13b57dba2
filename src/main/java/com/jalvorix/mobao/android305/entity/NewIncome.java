/*
 * Keeps money and date in public fields, with only the adIncome flag behind a getter and setter.
 */
package com.jalvorix.mobao.android305.entity;

public class NewIncome {

    public double money;
    public String date;
    private boolean adIncome;

    public boolean isAdIncome() {
        return adIncome;
    }

    public void setAdIncome(boolean adIncome) {
        this.adIncome = adIncome;
    }
}
